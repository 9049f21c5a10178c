package com.selranor.bottomtrackviewlib.utils;

import java.util.Locale;

public class TimeUtils {
    /** Milliseconds as mm:ss. */
    public static String msecToTime(long ms) {
        // Negative input shows 00:00. Minutes are not wrapped into hours, so 3,725,000 ms shows
        // 62:05.
        long s = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
