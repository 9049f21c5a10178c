// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): its values kept in MMKV.
package com.fenghuajueli.libbasecoreui.utils;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {
    public static String get(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }
}
