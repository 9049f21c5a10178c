/*
 * Carries a transition slot's index and its transition name, null when none, as
 * VideoTrackParentView passes them on a tap.
 */
package com.selranor.bottomtrackviewlib.entity;

/**
 * The transition slot between clip position and the next one.
 */
public class VideoTransitionInfo {
    private final int position;
    private String name;

    public VideoTransitionInfo(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
