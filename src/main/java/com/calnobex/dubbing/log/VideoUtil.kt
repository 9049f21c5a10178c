package com.calnobex.dubbing.log

import android.content.Context
import java.io.File

/**
 * The app's cache folder for clips, recordings and thumbnails.
 */
object VideoUtil {

    fun getCachDir(context: Context?): String =
        (context?.externalCacheDir ?: context?.cacheDir)?.absolutePath ?: ""

    fun getFile(context: Context?, name: String) = File(getCachDir(context), name)
}
