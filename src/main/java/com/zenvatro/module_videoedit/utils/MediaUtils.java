/*
 * Scans the device's external audio collection through MediaStore into MusicMediaInfo objects,
 * highest id first, and guesses a file's MIME type from its name. getLocalMusic reads each column
 * by its position in PROJECTION and skips rows that fail. It returns whatever it collected,
 * possibly an empty list, instead of throwing.
 */
package com.zenvatro.module_videoedit.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.zenvatro.lib_data.entity.videomodel.MusicMediaInfo;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc  : 音频工具类
 * </pre>
 */
public class MediaUtils {

    /**
     * Order matters: getLocalMusic reads these columns by index 0 to 6, so reordering this array
     * changes which value goes into which field.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATE_MODIFIED,
    };

    public static List<MusicMediaInfo> getLocalMusic(Context context) {
        List<MusicMediaInfo> mediaInfos = new ArrayList<>();
        Cursor cursor = null;
        try {
            // With no selection every audio row is returned, sorted by _ID descending.
            // MediaStore.Video.Media._ID names the same _id column that the audio table has.
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    null,
                    null,
                    MediaStore.Video.Media._ID + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // If a column is absent, getColumnIndex gives -1 and the getter throws. This
                    // inner catch logs that row and moves on to the next one.
                    try {
                        String path = cursor.getString(cursor.getColumnIndex(PROJECTION[2]));
                        String name = cursor.getString(cursor.getColumnIndex(PROJECTION[1]));
                        int id = cursor.getInt(cursor.getColumnIndex(PROJECTION[0]));
                        long duration = cursor.getLong(cursor.getColumnIndex(PROJECTION[3]));
                        String type = cursor.getString(cursor.getColumnIndex(PROJECTION[4]));
                        long size = cursor.getLong(cursor.getColumnIndex(PROJECTION[5]));
                        long modifyTime = cursor.getLong(cursor.getColumnIndex(PROJECTION[6]));
                        // Builds a content URI for the track by appending its row id to the
                        // external audio URI.
                        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,id);


                        MusicMediaInfo info = new MusicMediaInfo(path,name,duration);
                        info.setDuration(duration);
                        info.setModifyTime(modifyTime);
                        info.setMimeType(type);
                        info.setSize(size);
                        info.setId(id);
                        info.setUri(uri);

                        mediaInfos.add(info);

                    } catch (Exception e) {
                        Log.d("cursor--->音频扫描失败：", e.toString());
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.d("音频扫描失败：", e.toString());
            // The cursor is closed on the normal path and again here after an outer failure, such
            // as the query itself throwing.
            if (cursor != null) {
                cursor.close();
            }
        }
        return mediaInfos;
    }


    /**
     * Looks up the type from the file name's extension in the JDK file-name map and returns null
     * when the extension is unknown. Only the name is used; the file is never opened.
     */
    public static String getMimeType(File file) {
        String fileName = file.getName();
        return URLConnection.getFileNameMap().getContentTypeFor(fileName);
    }
}
