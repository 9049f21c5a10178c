package com.zenvatro.lib_pictureselect.config;

/**
 * What the picker lists.
 */
public class PhotoConfig {
    public enum Mode {
        ALL, PHOTO, VIDEO
    }
}
