// Stand-in for LanSong's SDK (com.lansosdk.box): one mosaic area of a layer.
package com.lansosdk.box;

public class LSOMosaicRect {
    private boolean enable;
    private float pixelWidth = 0.05f;
    private LSORect rect;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setPixelWidth(float pixelWidth) {
        this.pixelWidth = pixelWidth;
    }

    public float getPixelWidth() {
        return pixelWidth;
    }

    public void setMosaicRect(LSORect rect) {
        this.rect = rect;
    }

    public LSORect getMosaicRect() {
        return rect;
    }
}
