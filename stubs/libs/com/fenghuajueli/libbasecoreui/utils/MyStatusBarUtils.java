// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): status-bar colours.
package com.fenghuajueli.libbasecoreui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class MyStatusBarUtils {
    public static void setStatusBar(Activity activity, String color) {
        activity.getWindow().setStatusBarColor(Color.parseColor(color));
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarWhite(Activity activity, String color) {
        activity.getWindow().setStatusBarColor(Color.parseColor(color));
    }
}
