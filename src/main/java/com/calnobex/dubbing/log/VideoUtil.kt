/*
 * Resolves the cache folder and fills in a clip's duration and thumbnail. The loading runs on the
 * caller's thread, and only the view updates are posted to the main thread, each checking the
 * task's cancel flag when it runs.
 */
package com.calnobex.dubbing.log

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.TextView
import com.calnobex.dubbing.LoadThumbTask
import io.paperdb.Paper
import java.io.File

/**
 * The app's cache folder for clips, recordings and thumbnails.
 */
object VideoUtil {

    /**
     * Uses the external cache folder, or the internal one when external storage is unavailable.
     */
    fun getCacheDir(context: Context?): String =
        (context?.externalCacheDir ?: context?.cacheDir)?.absolutePath ?: ""

    fun getFile(context: Context?, name: String) = File(getCacheDir(context), name)

    /**
     * Reads a clip's duration (stored in Paper under name as mm:ss) and first frame (saved as
     * <cache>/<name>.png) and shows them, unless task was cancelled meanwhile. Runs off the main
     * thread.
     */
    fun loadBitmap(
        task: LoadThumbTask?, context: Context?, uri: String, imageView: ImageView, name: String,
        textView: TextView, needDuration: Boolean, needImg: Boolean
    ) {
        val retriever = MediaMetadataRetriever()
        // Any failure, such as missing metadata, an unreachable url or no frame, ends the block
        // quietly, and release still runs.
        runCatching {
            if (uri.startsWith("http")) retriever.setDataSource(uri, mapOf()) else retriever.setDataSource(uri)
            if (needDuration) {
                // The duration is in milliseconds: 75000 becomes 75 seconds and is formatted as
                // 01:15.
                val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
                val duration = DateUtils.formatElapsedTime(millis / 1000)
                Paper.book().write(name, duration)
                textView.post { if (task?.isCancelled != true) textView.text = duration }
            }
            if (needImg) {
                val frame = retriever.frameAtTime!!
                // PNG is lossless, so the quality argument of 100 has no effect.
                getFile(context, "$name.png").outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
                imageView.post { if (task?.isCancelled != true) imageView.setImageBitmap(frame) }
            }
        }
        retriever.release()
    }
}
