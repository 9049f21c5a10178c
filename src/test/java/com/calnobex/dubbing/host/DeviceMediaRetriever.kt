/*
 * Answers MediaMetadataRetriever calls by running ffprobe and ffmpeg as external processes. Every
 * setDataSource overload reduces its input to a path or URL string and ends in the one-string
 * overload. That overload probes the source and stores both source and metadata only when ffprobe
 * found streams. extractMetadata reads the stored map, and getFrameAtTime runs ffmpeg on the
 * stored source at each call, so before a successful setDataSource there is no metadata and no
 * frame.
 */
package com.calnobex.dubbing.host

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's media retriever, which Robolectric answers with nothing: a file's (or URL's)
 * metadata as ffprobe reads it and its frames as ffmpeg decodes them. A URL goes over the device's
 * network, which reaches the stub server when the dubbing.server setting names one. AppTest and the
 * host run with it.
 */
@Implements(MediaMetadataRetriever::class)
class DeviceMediaRetriever {
    private var source: String? = null
    private var metadata: Map<Int, String> = emptyMap()

    @Implementation
    protected fun setDataSource(path: String) {
        // as the device's retriever service: a source it can't open leaves the previous one in place
        val probed = probe(path)
        if (probed.isEmpty()) throw IllegalArgumentException("no media in $path")
        source = path
        metadata = probed
    }

    @Implementation
    protected fun setDataSource(uri: String, headers: Map<String, String>?) {
        // Only URLs whose scheme starts with http are redirected. Such a URL keeps its path and
        // query but takes the server's scheme and host:port. Other schemes, and an unset property,
        // pass the string through unchanged.
        val server = System.getProperty("dubbing.server")?.let(Uri::parse)
        val url = Uri.parse(uri)
        setDataSource(if (server != null && url.scheme?.startsWith("http") == true)
            url.buildUpon().scheme(server.scheme).encodedAuthority(server.encodedAuthority).build().toString()
        else uri)
    }

    @Implementation
    protected fun setDataSource(context: Context, uri: Uri) = setDataSource(
        if (uri.scheme != "content") uri.path!!
        else context.contentResolver.query(uri, arrayOf("_data"), null, null, null)!!.use { it.moveToFirst(); it.getString(0) })

    @Implementation
    protected fun extractMetadata(keyCode: Int): String? = metadata[keyCode]

    @Implementation
    protected fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? {
        val path = source ?: return null
        // Negative times, such as the -1 from the no-argument overload, clamp to 0, giving the
        // first frame. A time of 1,500,000 µs seeks to 1.5 s.
        val seconds = timeUs.coerceAtLeast(0) / 1_000_000.0
        fun frame(vararg seek: String) = run("ffmpeg", "-v", "error", *seek, "-i", path, "-frames:v", "1",
            "-f", "image2pipe", "-vcodec", "png", "-")
        // past the last frame, the device answers the nearest one: a frame of the last second
        val png = frame("-ss", seconds.toString()).takeIf { it.isNotEmpty() } ?: frame("-sseof", "-1")
        return if (png.isEmpty()) null else BitmapFactory.decodeByteArray(png, 0, png.size)
    }

    @Implementation
    protected fun getFrameAtTime(): Bitmap? = getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)

    private fun probe(path: String): Map<Int, String> {
        // ffprobe prints key=value lines such as codec_type=video or duration=2.040000. Lines
        // without '=' and values of N/A are dropped.
        val values = String(run("ffprobe", "-v", "error", "-show_entries",
            "stream=codec_type,width,height:stream_side_data=rotation:format=duration",
            "-of", "default=noprint_wrappers=1", path)).lines()
            .mapNotNull { it.split('=', limit = 2).takeIf { p -> p.size == 2 && p[1] != "N/A" } }
        fun first(key: String) = values.firstOrNull { it[0] == key }?.get(1)
        val kinds = values.filter { it[0] == "codec_type" }.map { it[1] }
        // No codec_type line means ffprobe found no stream or failed, and the empty map makes
        // setDataSource throw.
        if (kinds.isEmpty()) return emptyMap()
        val result = mutableMapOf(
            MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO to if ("audio" in kinds) "yes" else "no",
            MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO to if ("video" in kinds) "yes" else "no",
        )
        first("duration")?.toDoubleOrNull()?.let {
            // Seconds become truncated milliseconds: 2.0415 gives 2041.
            result[MediaMetadataRetriever.METADATA_KEY_DURATION] = (it * 1000).toLong().toString()
        }
        if ("video" in kinds) {
            result[MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH] = first("width") ?: "0"
            result[MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT] = first("height") ?: "0"
            val rotation = first("rotation")?.toDoubleOrNull()?.toInt() ?: 0
            // The side-data rotation is turned around: -90 gives 90, 90 gives 270, and no rotation
            // gives 0.
            result[MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION] = ((360 - rotation) % 360).toString()
        }
        return result
    }

    private fun run(vararg command: String): ByteArray {
        val process = ProcessBuilder(*command).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        // Output is read to the end before waiting, so a large PNG cannot stall the process on a
        // full pipe. Callers judge the result by whether the output is empty.
        return process.inputStream.readBytes().also { process.waitFor() }
    }
}
