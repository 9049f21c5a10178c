package com.zenvatro.module_videoedit.lansongcopy.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Key frames of a layer value over its display time: points (time in µs, values) kept in time order;
 * the value at a time is interpolated linearly between the points around it (held before the first
 * and after the last). Null when there is no point.
 */
class LSKeyLine {
    static class Point {
        public long atTimeUs;
        float[] values;

        Point(long atTimeUs, float[] values) {
            this.atTimeUs = atTimeUs;
            this.values = values;
        }
    }

    protected final List<Point> points = new ArrayList<>();
    protected long videoDurationUs;

    public void setVideoDuration(long durationUs) {
        videoDurationUs = durationUs;
    }

    /** Adds or replaces the point at the time; false past the layer's duration. */
    protected boolean put(Point p) {
        if (p.atTimeUs < 0 || (videoDurationUs > 0 && p.atTimeUs > videoDurationUs)) return false;
        int i = 0;
        while (i < points.size() && points.get(i).atTimeUs < p.atTimeUs) i++;
        if (i < points.size() && points.get(i).atTimeUs == p.atTimeUs) points.set(i, p);
        else points.add(i, p);
        return true;
    }

    protected float[] valueAt(long timeUs) {
        if (points.isEmpty()) return null;
        Point first = points.get(0), last = points.get(points.size() - 1);
        if (timeUs <= first.atTimeUs) return first.values.clone();
        if (timeUs >= last.atTimeUs) return last.values.clone();
        for (int i = 1; i < points.size(); i++) {
            Point b = points.get(i);
            if (timeUs <= b.atTimeUs) {
                Point a = points.get(i - 1);
                float f = (float) (timeUs - a.atTimeUs) / (b.atTimeUs - a.atTimeUs);
                float[] v = new float[a.values.length];
                for (int k = 0; k < v.length; k++) v[k] = a.values[k] + (b.values[k] - a.values[k]) * f;
                return v;
            }
        }
        return last.values.clone();
    }

    /** The index of the point at the time, -1 when none. */
    public int findPoint(long timeUs) {
        for (int i = 0; i < points.size(); i++) if (points.get(i).atTimeUs == timeUs) return i;
        return -1;
    }

    /** Removes the point at the index. */
    public void removePointAtTime(int index) {
        if (index >= 0 && index < points.size()) points.remove(index);
    }

    /** The layer's duration changed: points past it go. */
    public void update(long durationUs) {
        videoDurationUs = durationUs;
        for (int i = points.size() - 1; i >= 0; i--) if (points.get(i).atTimeUs > durationUs) points.remove(i);
    }

    public void removeAllPoint() {
        points.clear();
    }
}
