package com.zenvatro.module_videoedit.lansongcopy.utils;

/**
 * Key frames of a layer's opacity (0..1).
 */
public class LSOpacityLine extends LSKeyLine {
    public boolean addOpacityValueAtTimeUs(float value, long atTimeUs) {
        return put(new Point(atTimeUs, new float[]{value}));
    }

    /** The opacity at the time, -1 without key frames. */
    public float getOpacityValueAtTimeUs(long atTimeUs) {
        float[] v = valueAt(atTimeUs);
        return v == null ? -1 : v[0];
    }
}
