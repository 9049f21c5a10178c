package com.zenvatro.lib_pictureselect.constants;

/**
 * The kinds of media the picker returns.
 */
public class MediaType {
    public enum Type {
        IMAGE, VIDEO
    }
}
