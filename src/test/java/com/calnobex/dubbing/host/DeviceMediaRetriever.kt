package com.calnobex.dubbing.host

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/**
 * The device's media framework for MediaMetadataRetriever: what ffprobe and ffmpeg read of the
 * file. A URL goes over the device's network, which reaches the stub server when the
 * dubbing.server setting names one.
 */
@Implements(MediaMetadataRetriever::class)
class DeviceMediaRetriever : ShadowMediaMetadataRetriever() {

    private var source: String? = null

    @Implementation
    override fun setDataSource(path: String) {
        source = path
    }

    @Implementation
    override fun setDataSource(uri: String, headers: Map<String, String>) {
        val server = System.getProperty("dubbing.server")?.let(Uri::parse)
        val url = Uri.parse(uri)
        source = if (server != null && url.scheme?.startsWith("http") == true)
            url.buildUpon().scheme(server.scheme).encodedAuthority(server.encodedAuthority).build().toString()
        else uri
    }

    @Implementation
    override fun setDataSource(context: Context, uri: Uri) {
        source = if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf("_data"), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        } else uri.path
    }

    @Implementation
    override fun extractMetadata(keyCode: Int): String? {
        val entry = when (keyCode) {
            MediaMetadataRetriever.METADATA_KEY_DURATION -> "format=duration"
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH -> "stream=width"
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT -> "stream=height"
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION -> return "0"
            else -> return null
        }
        val value = run("ffprobe", "-v", "error", "-show_entries", entry, "-of", "default=nw=1:nk=1", source ?: return null)
            .lines().firstOrNull { it.isNotBlank() && it != "N/A" } ?: return null
        return if (keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION) (value.toDouble() * 1000).toLong().toString() else value
    }

    @Implementation
    override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? {
        val frame = File.createTempFile("frame", ".png")
        run("ffmpeg", "-nostdin", "-y", "-ss", "%.3f".format(timeUs / 1_000_000.0), "-i", source ?: return null,
            "-frames:v", "1", frame.path)
        return BitmapFactory.decodeFile(frame.path).also { frame.delete() }
    }

    @Implementation
    override fun getFrameAtTime(): Bitmap? = getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)

    private fun run(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(false).start()
        val out = process.inputStream.bufferedReader().readText()
        process.errorStream.readAllBytes()
        process.waitFor()
        return out
    }
}
