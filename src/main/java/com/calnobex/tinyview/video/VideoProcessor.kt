/*
 * Runs single FFmpeg commands that extract captions, replace audio, clip a time range and change
 * playback speed on files given by path. Each method blocks on FFmpeg.execute and maps its return
 * code to a Processor: success carries the output path, the cancel code becomes cancel, and any
 * other code becomes failure. replaceAudio is the only two-step operation: it first writes a
 * video-only temp.avi beside the source, then merges that file with the new audio. The only shared
 * state is the lazily built time formatter that clip uses.
 */
package com.calnobex.tinyview.video

import com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL
import com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS
import com.arthenica.mobileffmpeg.FFmpeg
import com.calnobex.tinyview.Processor
import java.io.File
import java.text.SimpleDateFormat
import java.util.TimeZone

object VideoProcessor {
    /**
     * Formats a millisecond count as elapsed time; GMT keeps a zone offset out of it, e.g. 83500
     * gives 00:01:23.500, and HH wraps back to 00 at 24 hours.
     */
    private val timeFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("HH:mm:ss.SSS").apply {
            timeZone = TimeZone.getTimeZone("GMT+0")
        }
    }

    /**
     * 提取字幕，返回字幕文件【.srt】地址
     */
    fun obtainCaption(path: String): Processor {
        // Replaces every ".ext" occurrence of the last extension, e.g. /a/b.mp4 gives /a/b.srt;
        // with no dot in the path, the pattern is not found and srtPath equals the input path.
        val srtPath = path.replace(".${path.split(".").last()}", ".srt")
        File(srtPath).createNewFile()
        // -vn and -an drop the video and audio so only subtitle streams are written as srt; -y
        // lets FFmpeg overwrite the file just created.
        return when (FFmpeg.execute(arrayOf("-y", "-i", path, "-vn", "-an", "-codec:s", "srt", srtPath))) {
            RETURN_CODE_SUCCESS -> Processor.success(srtPath)
            RETURN_CODE_CANCEL -> Processor.cancel("ffmpeg cancel")
            else -> Processor.failure("ffmpeg error")
        }
    }
    /**
     * 替换音轨~
     * 返回新视频地址
     */
    fun replaceAudio(video: String, audio: String, outPath: String): Processor {
        // The name is fixed, so each call overwrites the same file in that directory, and the
        // method leaves it in place afterwards.
        val temp = File(File(video).parentFile, "temp.avi")
        val command = arrayOf("-y", "-i", video, "-vcodec", "copy", "-an", temp.absolutePath)//消除音频~
        // A failed strip returns early, so the merge never runs on a missing or partial temp file.
        if (FFmpeg.execute(command) != RETURN_CODE_SUCCESS) return Processor.failure("ffmpeg 提取视频流失败...")

        // The video is re-encoded to mpeg4 and the new audio stream is copied unchanged.
        val mergeCommand = arrayOf("-y", "-i", temp.absolutePath, "-i", audio, "-vcodec", "mpeg4", "-acodec", "copy", outPath)//合并~
        return when (FFmpeg.execute(mergeCommand)) {
            RETURN_CODE_SUCCESS -> Processor.success(outPath)
            RETURN_CODE_CANCEL -> Processor.cancel("ffmpeg cancel")
            else -> Processor.failure("ffmpeg 合并音视频失败...")
        }
    }
    /**
     * 裁剪视频
     * Re-encoded: a stream copy can only start at a key frame, and drops the video when the range
     * holds none.
     */
    fun clip(video: String, start: Long, duration: Long, outPath: String): Processor {
        // Placing -ss after -i seeks on the output side, so FFmpeg decodes from the start and cuts
        // at the exact time.
        val command = arrayOf("-y", "-i", video, "-ss", timeFormat.format(start), "-t", timeFormat.format(duration), outPath)//裁剪~
        return when (FFmpeg.execute(command)) {
            RETURN_CODE_SUCCESS -> Processor.success(outPath)
            RETURN_CODE_CANCEL -> Processor.cancel("ffmpeg cancel")
            else -> Processor.failure("ffmpeg 合并音视频失败...")
        }
    }
    /**
     * 加速/减速
     * 小于1减速~大于1加速
     */
    fun speed(video: String, speed: Float, outPath: String): Processor {
        // Playback speed is the inverse of the timestamp scale: speed 2 gives setpts=0.5*PTS,
        // which halves the duration. atempo (0.5 to 2.0) retimes the sound alike.
        val command = arrayOf("-y", "-i", video, "-filter:v", "setpts=${1f/speed}*PTS", "-filter:a", "atempo=$speed", outPath)//速度~
        return when (FFmpeg.execute(command)) {
            RETURN_CODE_SUCCESS -> Processor.success(outPath)
            RETURN_CODE_CANCEL -> Processor.cancel("ffmpeg cancel")
            else -> Processor.failure("ffmpeg 合并音视频失败...")
        }
    }
}
