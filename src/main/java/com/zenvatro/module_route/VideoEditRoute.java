/*
 * Holds the route path strings for the video editing module as constants. Each path joins a name
 * to one shared prefix, so every route sits under the same group. IS_FROM_DRAFTS has no prefix. It
 * is the key of an intent extra, read when VideoEditActivity is injected, and not a route.
 */
package com.zenvatro.module_route;

public class VideoEditRoute {
    /**
     * Every path below starts with this segment, except the extra key. Changing it moves all
     * routes together, and callers must then use the new strings.
     */
    private static final String PREFIX = "/videoedit/";
    public final static String VIDEO_EDIT_ACTIVITY = PREFIX + "VideoEditActivity";
    public final static String ADD_SUBTITLE_ACTIVITY = PREFIX + "AddSubtitleActivity";
    public final static String DRAFTS_LOCAL_ACTIVITY = PREFIX + "DraftsLocalActivity";
    public final static String SELECT_MUSIC_ACTIVITY = PREFIX + "SelectMusicActivity";
    public final static String ADD_HOME_SUBTITLE_ACTIVITY = PREFIX + "AddHomeSubtitleActivity";
    public final static String SELECT_MUSIC_FRAGMENT = PREFIX + "SelectMusicFragment";

    //移动剪辑功能
    public final static String VIDEO_MODEL_PROVIDER = PREFIX + "VIDEO_MODEL_PROVIDER";
    /**
     * Names such as QINGJIANJI and BIANSU are kept exactly as written, since lookups go by the
     * full string.
     */
    public final static String VIDEO_QINGJIANJI = PREFIX + "QINGJIANJI";
    public final static String VIDEO_BIANSU = PREFIX + "VIDEO_BIANSU";
    public final static String VIDEO_EFFECY = PREFIX + "VIDEO_EFFECY";
    public final static String VIDEO_MOSAIC = PREFIX + "VIDEO_MOSAIC";
    public final static String VIDEO_STICKER = PREFIX + "VIDEO_STICKER";
    public final static String VIDEO_SUBTITLE = PREFIX + "VIDEO_SUBTITLE";
    public final static String VIDEO_FILTER = PREFIX + "VIDEO_FILTER";
    public final static String VIDEO_DUBBING = PREFIX + "VIDEO_DUBBING";

    /**
     * The fragment paths follow the tool paths above name for name, with a FRAGMENT infix, so each
     * tool has a separate path for its fragment.
     */
    public final static String VIDEO_FRAGMENT_QINGJIANJI = PREFIX + "VIDEO_FRAGMENT_QINGJIANJI";
    public final static String VIDEO_FRAGMENT_BIANSU = PREFIX + "VIDEO_FRAGMENT_BIANSU";
    public final static String VIDEO_FRAGMENT_EFFECY = PREFIX + "VIDEO_FRAGMENT_EFFECY";
    public final static String VIDEO_FRAGMENT_MOSAIC = PREFIX + "VIDEO_FRAGMENT_MOSAIC";
    public final static String VIDEO_FRAGMENT_STICKER = PREFIX + "VIDEO_FRAGMENT_STICKER";
    public final static String VIDEO_FRAGMENT_SUBTITLE = PREFIX + "VIDEO_FRAGMENT_SUBTITLE";
    public final static String VIDEO_FRAGMENT_FILTER = PREFIX + "VIDEO_FRAGMENT_FILTER";
    public final static String VIDEO_FRAGMENT_DUBBING = PREFIX + "VIDEO_FRAGMENT_DUBBING";

    //其他
    public final static String IS_FROM_DRAFTS = "IS_FROM_DRAFTS";

}
