/*
 * Names the kinds of draft, one constant per source editor; nothing here stores or converts them.
 */
package com.zenvatro.lib_data.constants;

/**
 * Which editor a draft comes from.
 */
public class DraftsConstants {
    public enum DraftsType {
        VIDEO_EDITOR,
        VIDEO_QING_CLIP_DRAFTS,
        VIDEO_SPEED_DRAFTS,
        VIDEO_FILTER_DRAFTS,
        VIDEO_SUBTITLE_DRAFTS,
        VIDEO_DUBBING_DRAFTS,
        VIDEO_EFFECT_DRAFTS,
        VIDEO_STICKER_DRAFTS,
        VIDEO_MOSAIC_DRAFTS
    }
}
