/*
 * One instance per process, built lazily from the application context; getProxyUrl returns a file
 * url for a downloaded copy and otherwise the url unchanged.
 */
package com.calnobex.dubbing.log

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Plays a clip from the cache when LoadViewModel has already downloaded it to
 * <cache>/video/<url path>, otherwise from its url.
 */
class VideoCacheManager private constructor(private val context: Context) {

    fun getCacheServer() = this

    fun getProxyUrl(url: String): String {
        // For a url whose path is /a/b.mp4 this checks <cache>/video/a/b.mp4; the host and query
        // play no part.
        val cached = File(VideoUtil.getCacheDir(context) + "/video" + Uri.parse(url).path)
        return if (cached.isFile) Uri.fromFile(cached).toString() else url
    }

    companion object {
        @Volatile
        private var instance: VideoCacheManager? = null

        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: VideoCacheManager(context.applicationContext).also { instance = it }
            }
    }
}
