/*
 * Loads a frame of a video into an ImageView as its thumbnail and reads a video's duration,
 * caching both in the default MMKV store under keys built from the URL. The thumbnail path first
 * tries the stored PNG path. Otherwise it extracts a frame, scales it to the view's width, writes
 * it to the cache directory and records the path before Coil shows it. Failures inside extraction
 * are swallowed by runCatching.
 */
package com.calnobex.tinyview.video

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.util.Log
import android.widget.ImageView
import coil.Coil
import coil.request.LoadRequestBuilder
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Logs coroutine failures under the tinyview tag.
 */
val globalHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
    Log.e("tinyview", throwable.toString())
}

/**
 * Opened lazily, so MMKV must already be initialized when the first call here touches it.
 */
internal val mmkv by lazy {
    MMKV.defaultMMKV()
}

/**
 * 加载视频缩略图
 */
fun ImageView.loadVideoThumbnail(url: String) = GlobalScope.launch(Dispatchers.Default) {

    val cachedBitmap = mmkv.decodeString("bitmap-$url", "")
    val cachedFile = File(cachedBitmap)
    // A missing key or a deleted file fails isFile, so the frame is extracted again.
    if (cachedFile.isFile) {
        Coil.imageLoader(context).execute(LoadRequestBuilder(context).data(cachedFile).target(this@loadVideoThumbnail).build())
        return@launch
    }
    val mediaMetadataRetriever = MediaMetadataRetriever()
    runCatching {
        // Any URL containing "http" uses the overload that takes headers, here an empty map.
        if (url.contains("http")) {
            mediaMetadataRetriever.setDataSource(url, mapOf())
        } else {
            mediaMetadataRetriever.setDataSource(url)
        }
        val bitmap = mediaMetadataRetriever.frameAtTime
        // scale the frame down to the view's width
        val scaleRate = this@loadVideoThumbnail.width.toFloat() / bitmap.width
        val matrix = Matrix()
        matrix.postScale(scaleRate, scaleRate)
        val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        val file = File(context.cacheDir, url.replace("/", "").replace(".", "") + ".png")
        file.createNewFile()
        FileOutputStream(file).use { fos ->
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }
        // The path is recorded only after the PNG has been written.
        mmkv.encode("bitmap-$url", file.absolutePath)
        withContext(Dispatchers.Main) {
            Coil.imageLoader(context).execute(LoadRequestBuilder(context).data(file).target(this@loadVideoThumbnail).build())
        }
    }
    // Runs whether or not the block above failed.
    mediaMetadataRetriever.release()
}

/**
 * Blocks while reading metadata; -1 marks both a missing cache entry and a failed read.
 */
fun getDuration(url: String): Long {
    val cachedDuration = mmkv.decodeLong("duration-$url", -1L)
    if (cachedDuration != -1L) {
        return cachedDuration
    }
    var duration: Long = cachedDuration
    val mediaMetadataRetriever = MediaMetadataRetriever()
    runCatching {
        mediaMetadataRetriever.setDataSource(url, mapOf())
        // A failed read leaves duration at -1 and caches nothing, so the next call tries again.
        duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
        mmkv.encode("duration-$url", duration)
    }
    mediaMetadataRetriever.release()
    return duration
}
