// Stand-in for Umeng's analytics SDK (com.umeng.analytics): events are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEventObject(Context context, String eventId, java.util.Map<String, Object> values) {
    }
}
