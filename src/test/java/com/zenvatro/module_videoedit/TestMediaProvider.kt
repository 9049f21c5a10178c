package com.zenvatro.module_videoedit

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/**
 * The device's media store for tests (Robolectric has none): it lists the audio files in [audio], and
 * a video inserted with a relative path is written under the public storage folder of that path.
 */
class TestMediaProvider : ContentProvider() {
    companion object {
        val audio = mutableListOf<File>()
        private val inserted = mutableListOf<File>()

        fun register() {
            inserted.clear()
            org.robolectric.Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        if (uri.pathSegments.contains("audio")) audio.forEachIndexed { i, f ->
            cursor.addRow(columns.map {
                when (it) {
                    MediaStore.MediaColumns._ID -> i + 1L
                    MediaStore.MediaColumns.DATA -> f.path
                    MediaStore.MediaColumns.DISPLAY_NAME -> f.name
                    MediaStore.MediaColumns.DURATION -> EditorTesting.durationMs(f)
                    MediaStore.MediaColumns.MIME_TYPE -> "audio/" + f.extension
                    MediaStore.MediaColumns.SIZE -> f.length()
                    else -> 0L
                }
            }.toTypedArray())
        }
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = (ContentUris.parseId(uri) - 1).toInt()
        return if (uri.pathSegments.contains("audio")) ParcelFileDescriptor.open(audio[id], ParcelFileDescriptor.MODE_READ_ONLY)
        else ParcelFileDescriptor.open(inserted[id], ParcelFileDescriptor.parseMode(mode))
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val path = values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).split('/', limit = 2)
        val dir = File(android.os.Environment.getExternalStoragePublicDirectory(path[0]), path.getOrElse(1) { "" })
        inserted += File(dir.apply { mkdirs() }, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).apply { createNewFile() }
        return ContentUris.withAppendedId(uri, inserted.size.toLong())
    }
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
