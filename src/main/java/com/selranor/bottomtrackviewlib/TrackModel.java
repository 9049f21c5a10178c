/*
 * Groups the mode enums that the track views and the editor pass around.
 */
package com.selranor.bottomtrackviewlib;

/**
 * Modes of the track views.
 */
public class TrackModel {
    public enum VideoTrackModel {NORMAL}

    public enum ClipVideoMode {OPERATION}

    public enum ClipMode {CLIP, CROP, SPLIT}
}
