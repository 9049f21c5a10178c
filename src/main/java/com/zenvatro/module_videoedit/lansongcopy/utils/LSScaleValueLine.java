package com.zenvatro.module_videoedit.lansongcopy.utils;

/**
 * Key frames of a layer's displayed size (pixels); width and height are the layer's own size.
 */
public class LSScaleValueLine extends LSKeyLine {
    private float width;
    private float height;

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean addScaleValuePointAtTime(float scaleWidth, float scaleHeight, long atTimeUs) {
        return put(new Point(atTimeUs, new float[]{scaleWidth, scaleHeight}));
    }

    /** The width at the time, 0 without key frames. */
    public float getScaleWidth(long atTimeUs) {
        float[] v = valueAt(atTimeUs);
        return v == null ? 0 : v[0];
    }

    /** The height at the time, 0 without key frames. */
    public float getScaleHeight(long atTimeUs) {
        float[] v = valueAt(atTimeUs);
        return v == null ? 0 : v[1];
    }
}
