/*
 * Serves the MediaStore authority from one in-memory SQLite table, files, where images, audio and
 * video differ only by media_type. install() registers the provider with Robolectric. add() reads
 * a file's metadata through MediaMetadataRetriever, copies the file into the public folder for its
 * kind, and inserts a row through the content resolver, which reaches this provider's insert.
 * query() turns the URI's kind segment and trailing id into WHERE terms, and openFile builds on
 * it. Rows last only as long as this provider instance.
 */
package com.calnobex.dubbing.host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.util.concurrent.TimeUnit
import com.zenvatro.lib_pictureselect.constants.MediaType
import com.zenvatro.lib_pictureselect.entity.SelectMediaEntity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The device's media store (authority "media"), which Robolectric doesn't have: add() copies a file
 * into the device's public folder for its kind and lists it with what the device's media retriever
 * reads of it; the app queries it through MediaStore's URIs as on a device.
 */
class DeviceMediaStore : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, " +
                "mime_type TEXT, media_type INTEGER, _size INTEGER, duration INTEGER, width INTEGER, " +
                "height INTEGER, orientation INTEGER DEFAULT 0, date_added INTEGER, date_modified INTEGER, " +
                "date_taken INTEGER, bucket_id TEXT, bucket_display_name TEXT, relative_path TEXT, " +
                "album TEXT, artist TEXT, album_id INTEGER DEFAULT 0, is_music INTEGER DEFAULT 0)"
        )
        return true
    }

    /**
     * For a video collection URI the segments are external, video, media, so index 1 picks the
     * kind. A URI without one of the three kinds adds no filter.
     */
    private fun mediaType(uri: Uri) = when (uri.pathSegments.getOrNull(1)) {
        "images" -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        "audio" -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
        "video" -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        else -> null
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val where = mutableListOf<String>()
        val args = mutableListOf<String>()
        mediaType(uri)?.let { where += "media_type = ?"; args += it.toString() }
        // A trailing numeric segment, as in a URI ending in /media/5, selects that row by _id.
        if (uri.lastPathSegment?.all(Char::isDigit) == true) { where += "_id = ?"; args += uri.lastPathSegment!! }
        // The caller's selection is parenthesised so an OR inside it stays within the AND. Its
        // args follow the URI's args, matching the order of the placeholders.
        selection?.takeIf { it.isNotBlank() }?.let { where += "($it)"; args += selectionArgs.orEmpty() }
        return db.query("files", projection, where.joinToString(" AND ").ifEmpty { null }, args.toTypedArray(), null, null, sortOrder)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        query(uri, arrayOf("_data"), null, null, null).use { cursor ->
            if (!cursor.moveToFirst()) throw java.io.FileNotFoundException(uri.toString())
            // The mode string, such as "r" or "rw", is parsed into ParcelFileDescriptor flags. A
            // URI matching no row has already thrown FileNotFoundException.
            return ParcelFileDescriptor.open(File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode))
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        // as on a device, an item the app creates (no _data) gets its file in the public folder of its relative path
        if (row.getAsString("_data") == null && row.getAsString("_display_name") != null) {
            // A relative_path of "Movies/Dubbing/" trims to Movies/Dubbing and splits into the
            // public Movies folder and its subfolder Dubbing. Without a relative_path the file
            // goes to Downloads.
            val path = (row.getAsString("relative_path") ?: Environment.DIRECTORY_DOWNLOADS).trim('/').split('/', limit = 2)
            val file = File(File(Environment.getExternalStoragePublicDirectory(path[0]), path.getOrElse(1) { "" }), row.getAsString("_display_name"))
            file.parentFile!!.mkdirs()
            file.createNewFile()
            row.put("_data", file.absolutePath)
            mediaType(uri)?.let { row.put("media_type", it) }
        }
        // The new row id is appended to the URI; a failed insert gives -1.
        return ContentUris.withAppendedId(uri, db.insert("files", null, row))
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null

    companion object {
        fun install() {
            // Must run before add() or any MediaStore query, because resolver calls on the
            // authority reach this class only once it is registered.
            Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        }

        /** A video file as the picker hands it on (read through the device's media retriever). */
        fun picked(file: File): SelectMediaEntity {
            // Duration, width and height fall back to 0 when missing. The MIME type is always
            // video/mp4 and the type always VIDEO, whatever the file holds.
            val retriever = MediaMetadataRetriever().apply { setDataSource(file.path) }
            fun read(key: Int) = retriever.extractMetadata(key)?.toLong() ?: 0L
            return SelectMediaEntity(Uri.fromFile(file), file.path, file.path, "video/mp4", read(MediaMetadataRetriever.METADATA_KEY_DURATION),
                file.name, file.length(), read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt(),
                read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()).apply { type = MediaType.Type.VIDEO }
        }

        /** Puts the file into the store; returns its content URI. */
        fun add(source: File): Uri {
            // With the device retriever, setDataSource throws for a file in which no stream is
            // found, so add() lists only media.
            val retriever = MediaMetadataRetriever().apply { setDataSource(source.path) }
            fun read(key: Int) = retriever.extractMetadata(key)
            val millis = read(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            // A video stream counts only with a positive duration; without one, the file is listed
            // as an image. A file with both video and audio is listed as video.
            val video = read(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) == "yes" && millis > 0
            val audio = !video && read(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes"
            val (type, folder, base) = when {
                video -> Triple(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, Environment.DIRECTORY_MOVIES, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                audio -> Triple(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO, Environment.DIRECTORY_MUSIC, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
                else -> Triple(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, Environment.DIRECTORY_PICTURES, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            }
            // Adding the same name twice overwrites the copy and inserts a second row for it.
            val target = File(Environment.getExternalStoragePublicDirectory(folder), source.name)
            target.parentFile!!.mkdirs()
            source.copyTo(target, overwrite = true)
            val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            val extension = source.extension.lowercase()
            val values = ContentValues().apply {
                put("_data", target.absolutePath)
                put("_display_name", target.name)
                put("title", target.nameWithoutExtension)
                // When MimeTypeMap has no answer for the extension, the small table decides, and
                // anything else becomes application/octet-stream.
                put("mime_type", android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    ?: mapOf("mp4" to "video/mp4", "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "wav" to "audio/x-wav",
                        "png" to "image/png", "jpg" to "image/jpeg")[extension] ?: "application/octet-stream")
                put("media_type", type)
                put("_size", target.length())
                put("duration", millis)
                put("width", read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0)
                put("height", read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0)
                put("date_added", now)
                put("date_modified", now)
                put("date_taken", now * 1000)
                // Bucket id and bucket name are the folder name, such as Movies, and relative_path
                // is that name with a trailing slash.
                put("bucket_id", folder)
                put("bucket_display_name", folder)
                put("relative_path", "$folder/")
            }
            // The row already carries _data, so insert skips creating a file and only adds the
            // row. The result is the kind's collection URI with the new id appended.
            return RuntimeEnvironment.getApplication().contentResolver.insert(base, values)!!
        }
    }
}
