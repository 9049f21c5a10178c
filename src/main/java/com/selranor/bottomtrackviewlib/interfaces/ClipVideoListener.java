/*
 * Declares one callback per slider: the clip range, two crop ranges and two split points. Each
 * callback reports the slider's time together with the range and the lengths.
 */
package com.selranor.bottomtrackviewlib.interfaces;

/**
 * ScrollClipVideoTrackView's slider moves; every value is in ms.
 */
public interface ClipVideoListener {
    void clipLeftSliderChange(long sliderTime, long startTime, long endTime, long duration, long cutDuration);

    void clipRightSliderChange(long sliderTime, long startTime, long endTime, long duration, long cutDuration);

    void cropFirstLeftSliderChange(long sliderTime, long startTime, long endTime, long duration, long cutDuration);

    void cropFirstRightSliderChange(long sliderTime, long startTime, long endTime, long duration, long cutDuration);

    void cropSecondLeftSliderChange(long sliderTime, long startTime, long endTime, long duration, long cutDuration);

    void cropSecondRightSliderChange(long sliderTime, long startTime, long endTime, long duration, long cutDuration);

    /**
     * The split callbacks take duration before endTime, unlike the six above, so arguments must be
     * passed in that order.
     */
    void splitFirstSliderChange(long sliderTime, long startTime, long duration, long endTime, long cutDuration);

    void splitSecondSliderChange(long sliderTime, long startTime, long duration, long endTime, long cutDuration);
}
