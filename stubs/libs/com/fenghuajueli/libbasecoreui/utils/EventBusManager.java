// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): app-wide EventBus events.
package com.fenghuajueli.libbasecoreui.utils;

import com.zenvatro.lib_data.entity.EventEntity;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {
    public static final int REFRESH_DRAFTS = 10001;

    public static void sendRefreshDrafts() {
        EventBus.getDefault().post(new EventEntity(REFRESH_DRAFTS));
    }
}
