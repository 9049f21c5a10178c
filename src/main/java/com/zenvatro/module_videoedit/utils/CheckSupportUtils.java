/*
 * Decides whether a music file is supported from the end of its name alone: mp3, mp4, wav or m4a,
 * matched case-sensitively.
 */
package com.zenvatro.module_videoedit.utils;

public class CheckSupportUtils {
    /**
     * 是否支持的音乐格式
     */
    public static boolean checkMusicIsSupport(String musicName){
        return musicName.endsWith("mp3") ||
                musicName.endsWith("mp4")||
                musicName.endsWith("wav") ||
                musicName.endsWith("m4a") ;
    }
}
