/*
 * Helpers for status bar height, DCIM storage, media scanning, storage permissions and video proxy
 * URLs. Files saved under the public DCIM folder are announced to the media store, either by
 * scanningFile or by a scan broadcast. getProxyUrl routes URLs through VideoCacheManager's cache
 * server.
 */
package com.calnobex.dubbing.extensions

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.fragment.app.Fragment
import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.calnobex.dubbing.log.VideoCacheManager
import java.io.File

fun Context.statusBarHeight(): Int {
    // getIdentifier returns 0 when the dimen is missing, so the height falls back to 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

fun Fragment.statusHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

fun Context.cameraDir(): File {
    val dcim = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")

    if (!dcim.exists()) dcim.mkdir()

    return dcim
}

fun Context.scanningFile(path:String,mimeType: String){
    MediaScannerConnection.scanFile(this, arrayOf(path), arrayOf(mimeType), null)
}

fun Fragment.runPermissions(block: () -> Unit) {
    // block is handed to Assent as the callback for the storage read and write permissions.
    runWithPermissions(
        *arrayOf(
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE,
        )
    ) {
        block.invoke()
    }
}

/**
 * Copies filePath into DCIM/Dubbing (or the app Movies dir if DCIM is null) as new_<name>,
 * overwriting any existing file, then deletes the original; /x/a.mp4 becomes
 * .../DCIM/Dubbing/new_a.mp4.
 */
fun Context.moveFile(filePath: String):String{
    val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    val shareFolder: File? = if (path != null) {
        val folder = File(path, "Dubbing")
        if (!folder.isDirectory) {
            folder.mkdir()
        }
        folder
    } else {
        getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    }
    val fileVideo = File(filePath)
    val shareFile = File(shareFolder, "new_" + fileVideo.name)
    Log.d("tag", "old" + fileVideo.name + "----new:" + shareFile.name)
    fileVideo.copyTo(target = shareFile, overwrite = true)
    fileVideo.delete()
    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(shareFile)))
    return shareFile.path
}

fun String.toReadPath():String{
   // Only a leading prefix is removed: /storage/emulated/0/DCIM/a.mp4 gives DCIM/a.mp4; other
   // paths are unchanged.
   return this.removePrefix("/storage/emulated/0/")
}

fun Context.getProxyUrl(url:String):String{
    val cacheManager = VideoCacheManager.getInstance(this)
    return  cacheManager.getCacheServer().getProxyUrl(url)
}
