// Stand-in for LanSong's SDK (com.lansosdk.box): a picture overlaid on the composition for a time.
package com.lansosdk.box;

import android.graphics.Bitmap;

public class LSOBitmapLayer extends LSOLayer {
    private Bitmap bitmap;

    public LSOBitmapLayer(Bitmap bitmap, long startTimeOfComp, int compWidth, int compHeight) {
        super(null, compWidth, compHeight);
        this.bitmap = bitmap;
        this.startTimeOfComp = startTimeOfComp;
        this.displayDurationUs = Long.MAX_VALUE / 4;
        scaleWidth = bitmap.getWidth();
        scaleHeight = bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void switchBitmapWithRecycle(Bitmap newBitmap, boolean recycleOld) {
        if (newBitmap == null) return;
        Bitmap old = bitmap;
        bitmap = newBitmap;
        if (recycleOld && old != null && old != newBitmap) old.recycle();
    }

    @Override
    public int getLayerWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getLayerHeight() {
        return bitmap.getHeight();
    }
}
