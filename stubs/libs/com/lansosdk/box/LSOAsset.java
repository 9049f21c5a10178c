// Stand-in for LanSong's SDK (com.lansosdk.box): a media file handed to the composition.
package com.lansosdk.box;

public abstract class LSOAsset {
    protected final String path;

    protected LSOAsset(String path) throws Exception {
        if (path == null || !new java.io.File(path).isFile()) {
            throw new Exception("LSOAsset: no such file: " + path);
        }
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return false;
    }

    /** Length in microseconds (a picture shows for 3 s, as LanSong's default). */
    public abstract long getDurationUs();

    public abstract int getWidth();

    public abstract int getHeight();
}
