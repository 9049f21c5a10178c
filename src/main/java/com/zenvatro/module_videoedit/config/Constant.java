/*
 * Holds shared constants for the video editor module: request codes, a result code, media and
 * audio type tags, submenu keys, overlay kind numbers, message codes and layer kinds. It has no
 * logic; each value matters only where code compares against it.
 */
package com.zenvatro.module_videoedit.config;

public class Constant {
    /**
     * Request codes within this block are all distinct, so a result can be matched to the request
     * that started it.
     */
    public static final int PIP_CODE = 1999;
    public static final int VIDEO_CODE = 1997;//视频资源请求码
    public static final int WATERMARK_CODE = 2000;//水印资源请求码
    public static final int BACKGROUND_CODE = 2002;//背景资源请求码
    public static final int AUDIO_EXTRA_CODE = 2003;//提取音乐请求码
    public static final int AUDIO_SELECTOR_CODE = 2004;//音乐或录音选择请求码
    public static final int NO_SELECTED_CODE = 2005;//不选择请求码

    /**
     * 1666 is separate from the platform's Activity.RESULT_OK, so a result must be compared
     * against this constant.
     */
    public static final int RESULT_OK = 1666;//结果码

    public static final String PATH_NOT_VIDEO = "Is Not Video";

    public static final String MUSIC_TYPE = "music";//背景音乐
    public static final String EXTRACT_MUSIC_TYPE = "extract_music";//提取的音乐
    /**
     * RECORD_TYPE and TYPE_AUDIO are the same string, so a string comparison cannot tell them
     * apart.
     */
    public static final String RECORD_TYPE = "audio";//录音

    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";

    //画面编辑二级菜单类型
    public static final String STICKER_SUBMENU_TYPE = "sticker";//贴图
    public static final String SUBTITLE_LIST_SUBMENU_TYPE = "subtitle_list";//字幕列表
    public static final String SUBTITLE_SUBMENU_TYPE = "subtitle";//字幕
    public static final String EFFECT_SUBMENU_TYPE = "effect";//特效
    public static final String WATERMARK_SUBMENU_TYPE = "water_mark";//水印

    //贴图类型
    public static final int STICKER = 1;//贴图
    /**
     * Overlay kinds are not in declaration order: AUDIO is 3, between WATERMARK (2) and
     * SUBTITLE_LIST (4).
     */
    public static final int WATERMARK = 2;//水印
    public static final int SUBTITLE_LIST = 4;//字幕列表
    public static final int SUBTITLE = 5;//字幕
    public static final int EFFECT = 6;//特效
    public static final int AUDIO = 3;

    /**
     * Three consecutive codes, 101 to 103, kept apart from every other value in this class.
     */
    public static final int MSG_UPDATE_VOICE_TEXT = 101;
    public static final int MSG_INIT_RESOURCE = 102;
    public static final int MSG_DELAY = 103;

    //资源类型
    public static final int LAYER_TYPE_BITMAP_AND_TEXT = 1001;
    public static final int LAYER_TYPE_AUDIO = 1002;
    public static final int LAYER_TYPE_EFFECT = 1003;

    //默认没有请求时候的默认请求码
    public static final int DEFAULT_CODE = 1998;//默认请求码

    /**
     * 2100 and 2101 sit next to the request codes but outside their range of 1997 to 2005.
     */
    public static final int HANDLER_DELAYED_PAUSE = 2100;//延迟暂停
    public static final int HANDLER_COUNT_TIME = 2101;//倒计时
}
