package com.selranor.bottomtrackviewlib.utils;

public class NumsUtils {
    /** Cuts a value to two decimals (1.236 → 1.23). */
    public static float formatTwoDecimal(float value) {
        // The 1e-4 nudge keeps a scaled value a hair under a whole number, such as 122.99999, from
        // flooring one step low.
        return (float) (Math.floor(value * 100 + 1e-4) / 100.0);
    }
}
