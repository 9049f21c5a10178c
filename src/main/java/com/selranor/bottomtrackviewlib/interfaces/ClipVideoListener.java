package com.selranor.bottomtrackviewlib.interfaces;

/**
 * ScrollClipVideoTrackView's slider moves; every value is in ms: (duration, clip start, clip end,
 * slider time, kept length).
 */
public interface ClipVideoListener {
    void clipLeftSliderChange(long a, long b, long c, long d, long e);

    void clipRightSliderChange(long a, long b, long c, long d, long e);

    void cropFirstLeftSliderChange(long a, long b, long c, long d, long e);

    void cropFirstRightSliderChange(long a, long b, long c, long d, long e);

    void cropSecondLeftSliderChange(long a, long b, long c, long d, long e);

    void cropSecondRightSliderChange(long a, long b, long c, long d, long e);

    void splitFirstSliderChange(long a, long b, long c, long d, long e);

    void splitSecondSliderChange(long a, long b, long c, long d, long e);
}
