/*
 * Holds one clip of the video track: the cut window in the source (ms), the speed that scales that
 * window onto the timeline, and edit flags for filter, transition and reverse. Path, source length
 * and the image flag are fixed. refresh replaces the cut and the speed together.
 */
package com.selranor.bottomtrackviewlib.entity;

/**
 * A clip of the video track (ms): its file, length, kept part, speed, filter, transition, reverse.
 */
public class VideoTrackInfoEntity {
    private final String path;
    private final long videoDuration;
    private long cutStartTime;
    private long cutEndTime;
    private float speed;
    private final boolean image;
    /**
     * -1 means no filter.
     */
    private int filterPosition = -1;
    /**
     * null means no transition after this clip; VideoTrackParentView then draws that boundary's
     * mark in white.
     */
    private String transition;
    private boolean reverse;

    public VideoTrackInfoEntity(String path, long videoDuration, long cutStartTime, long cutEndTime, float speed, boolean image) {
        this.path = path;
        this.videoDuration = videoDuration;
        this.cutStartTime = cutStartTime;
        this.cutEndTime = cutEndTime;
        // A zero or negative speed becomes 1, so getCutDuration never divides by zero.
        this.speed = speed <= 0 ? 1f : speed;
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public long getCutStartTime() {
        return cutStartTime;
    }

    public long getCutEndTime() {
        return cutEndTime;
    }

    /** The kept part's length on the timeline (after speed). */
    public long getCutDuration() {
        // Cut 1000..7000 at speed 1.5 gives 6000 / 1.5 = 4000 ms; the cast drops any fraction.
        return (long) ((cutEndTime - cutStartTime) / speed);
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isImage() {
        return image;
    }

    public void refresh(long cutStartTime, long cutEndTime, float speed) {
        this.cutStartTime = cutStartTime;
        this.cutEndTime = cutEndTime;
        this.speed = speed <= 0 ? 1f : speed;
    }

    public int getFilterPosition() {
        return filterPosition;
    }

    public void setFilterPosition(int filterPosition) {
        this.filterPosition = filterPosition;
    }

    public String getTransition() {
        return transition;
    }

    public void setTransition(String transition) {
        this.transition = transition;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }
}
