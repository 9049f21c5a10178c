// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): the app's storage folders.
package com.fenghuajueli.libbasecoreui.utils;

import android.content.Context;

import java.io.File;

public class StoragePathUtil {
    /** The folder for video-making temp files, in the app's external cache. */
    public static String getVideoMakeCachePath(Context context) {
        File dir = new File(context.getExternalCacheDir(), "videoMake");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
