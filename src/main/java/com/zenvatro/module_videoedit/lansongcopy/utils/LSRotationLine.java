package com.zenvatro.module_videoedit.lansongcopy.utils;

/**
 * Key frames of a layer's rotation (degrees).
 */
public class LSRotationLine extends LSKeyLine {
    public boolean addRotationValueAtTime(float value, long atTimeUs) {
        return put(new Point(atTimeUs, new float[]{value}));
    }

    /** The angle at the time, -1 without key frames. */
    public float getRotationValueAtTimeUs(long atTimeUs) {
        float[] v = valueAt(atTimeUs);
        return v == null ? -1 : v[0];
    }
}
