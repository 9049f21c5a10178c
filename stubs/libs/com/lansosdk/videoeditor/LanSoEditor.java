// Stand-in for LanSong's SDK set-up (com.lansosdk.videoeditor): the licence key asset is loaded as
// the app names it; the temp folder is kept for the editor stand-ins.
package com.lansosdk.videoeditor;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class LanSoEditor {
    private static String tempFileDir;

    public static void initSDK(Context context, String keyAssetName) {
        try (InputStream in = context.getAssets().open(keyAssetName)) {
            in.read();
        } catch (IOException ignored) {
            // no key: the SDK stays unlicensed, as the real one would
        }
    }

    public static void setTempFileDir(String dir) {
        tempFileDir = dir;
        new File(dir).mkdirs();
    }

    public static String getTempFileDir() {
        return tempFileDir;
    }

    public static void deleteDefaultDir() {
    }
}
