// Stand-in for LanSong's SDK (com.lansosdk.box): a picture file as a composition clip.
package com.lansosdk.box;

import android.graphics.BitmapFactory;

public class LSOBitmapAsset extends LSOAsset {
    private int width;
    private int height;

    public LSOBitmapAsset(String path) throws Exception {
        super(path);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        width = o.outWidth;
        height = o.outHeight;
        if (width <= 0 || height <= 0) {
            int[] size = MediaProbe.probe(path).size;
            width = size[0];
            height = size[1];
        }
    }

    @Override
    public long getDurationUs() {
        return 3_000_000L;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
