/*
 * Runs audio edits through mobile-ffmpeg's FFmpeg.execute: cutting a time range either re-encoded
 * or stream-copied, changing tempo, converting by output extension, and joining files. Each call
 * blocks until ffmpeg returns, then maps its return code to a Processor. Success and cancel both
 * carry outPath, and any other code becomes a failure with a message. Times arrive as milliseconds
 * and are turned into ffmpeg's clock form by the shared timeFormat.
 */
package com.calnobex.tinyview.audio

import android.util.Log
import com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL
import com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS
import com.arthenica.mobileffmpeg.FFmpeg
import com.calnobex.tinyview.Processor
import com.calnobex.tinyview.tools.suffix
import java.text.SimpleDateFormat
import java.util.TimeZone

object AudioProcessor {
    /**
     * Formatting milliseconds as a time of day in UTC gives the clock form ffmpeg accepts, so
     * 61500 becomes 00:01:01.500; it is lazy, so it is built on first use.
     */
    private val timeFormat by lazy {
        SimpleDateFormat("HH:mm:ss.SSS").apply { timeZone = TimeZone.getTimeZone("GMT+0") }
    }

    fun extraction(
        path: String,
        start: Long,
        end: Long,
        outPath: String
    ): Processor {
        // -t takes a length, not an end point: start 1000 and end 4500 give -ss 00:00:01.000 -t
        // 00:00:03.500. -map a keeps only the audio streams, and -q:a 0 asks for the best variable
        // quality. The arguments are passed as an array, so paths need no quoting.
        return when (FFmpeg.execute(arrayOf("-y", "-i", path, "-ss", timeFormat.format(start), "-t", timeFormat.format(end - start), "-q:a", "0", "-map", "a", outPath))) {
            RETURN_CODE_SUCCESS -> Processor.success(outPath)
            RETURN_CODE_CANCEL -> Processor.cancel(outPath)
            else -> Processor.failure("ffmpeg error")
        }
    }

    fun clip(
        path: String,
        start: Long,
        end: Long,
        outPath: String
    ): Processor {
        // Copying the stream avoids re-encoding, so this cut is faster than extraction. The single
        // quotes keep a path that contains spaces as one argument.
        return when (FFmpeg.execute("-y -i '$path' -ss ${timeFormat.format(start)} -t ${timeFormat.format(end - start)} -acodec copy '$outPath'")) {
            RETURN_CODE_SUCCESS -> Processor.success(outPath)
            RETURN_CODE_CANCEL -> Processor.cancel(outPath)
            else -> Processor.failure("ffmpeg error")
        }
    }

    fun speed(
        path: String,
        speed: Float,
        outPath: String
    ): Processor {
        // atempo changes playback speed while keeping the pitch, so 1.5 plays half again as fast.
        return when (FFmpeg.execute("-y -i '$path' -filter_complex atempo=$speed '$outPath'")) {
            RETURN_CODE_SUCCESS -> Processor.success(outPath)
            RETURN_CODE_CANCEL -> Processor.cancel(outPath)
            else -> Processor.failure("ffmpeg error")
        }
    }

    fun convert(
        path: String,
        outPath: String
    ): Processor {
        return when (FFmpeg.execute("-y -i '$path' ${getConvertCmd(path.suffix(), outPath.suffix())} '$outPath'")) {
            RETURN_CODE_SUCCESS -> Processor.success(outPath)
            RETURN_CODE_CANCEL -> Processor.cancel(outPath)
            else -> Processor.failure("ffmpeg error")
        }
    }

    /**
     * Chooses the encoder from the output extension alone, and wav is written as 16-bit PCM, mono,
     * at 16 kHz. An unknown extension adds no options, which leaves the choice to ffmpeg.
     */
    private fun getConvertCmd(inputSuffix: String, outputSuffix: String): String {
        return when (outputSuffix) {
            "mp3" -> "-acodec libmp3lame"
            "wav" -> "-acodec pcm_s16le -ac 1 -ar 16000"
            "wma" -> "-acodec wmav2"
            "aac", "m4a" -> "-acodec libfaac"
            "flac" -> "-c:a flac"
            else -> ""
        }
    }

    /**
     * For the paths [a.mp3, b.mp3] the input becomes concat:a.mp3|b.mp3, with no separator after
     * the last path. The streams are copied rather than re-encoded.
     */
    fun splice(
        paths: List<String>,
        outPath: String
    ): Processor {
        // Joins the inputs with '|' for ffmpeg's concat protocol
        val spliceCmd =
            arrayOf("-y", "-i", "concat:${StringBuilder().apply { paths.forEachIndexed { index, s -> if (index != paths.lastIndex) append("$s|") else append(s) } }}", "-c", "copy", outPath).apply {
                Log.v("spliceCmd", joinToString(" "))
            }
        return when (FFmpeg.execute(spliceCmd)) {
            RETURN_CODE_SUCCESS -> Processor.success(outPath)
            RETURN_CODE_CANCEL -> Processor.cancel(outPath)
            else -> Processor.failure("ffmpeg splice error")
        }
    }
}
