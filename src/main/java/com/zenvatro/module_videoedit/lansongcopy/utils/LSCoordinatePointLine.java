package com.zenvatro.module_videoedit.lansongcopy.utils;

import java.util.List;

/**
 * Key frames of a layer's position (composition pixels).
 */
public class LSCoordinatePointLine extends LSKeyLine {
    public static class CoordinatePoint extends Point {
        CoordinatePoint(float x, float y, long atTimeUs) {
            super(atTimeUs, new float[]{x, y});
        }
    }

    @SuppressWarnings("rawtypes")
    public List getCoordinatePointList() {
        return points;
    }

    public boolean addCoordinatePointAtTime(float x, float y, long atTimeUs) {
        return put(new CoordinatePoint(x, y, atTimeUs));
    }

    public int findCoordinatePoint(long atTimeUs) {
        return findPoint(atTimeUs);
    }

    /** {x, y} at the time, or null without key frames. */
    public float[] getCoordinatePointAtTimeUs(long atTimeUs) {
        return valueAt(atTimeUs);
    }
}
