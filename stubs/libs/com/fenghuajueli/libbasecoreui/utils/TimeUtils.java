// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): formats milliseconds as mm:ss (h:mm:ss
// past an hour).
package com.fenghuajueli.libbasecoreui.utils;

import java.util.Locale;

public class TimeUtils {
    public static String msecToTime(long ms) {
        long s = Math.max(0, ms) / 1000;
        if (s >= 3600) return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
