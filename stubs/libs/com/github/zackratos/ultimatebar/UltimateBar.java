// Stand-in for UltimateBar (com.github.zackratos:UltimateBar, not served): the builder calls the
// app makes, applied to the window's system bars.
package com.github.zackratos.ultimatebar;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

public class UltimateBar {
    private final Window window;
    private boolean statusDark;

    private UltimateBar(Window window) {
        this.window = window;
    }

    public static UltimateBar with(FragmentActivity activity) {
        return new UltimateBar(activity.getWindow());
    }

    public UltimateBar statusDark(boolean dark) {
        statusDark = dark;
        return this;
    }

    public UltimateBar create() {
        return this;
    }

    /** Content under a transparent status bar; dark icons when asked. */
    public void immersionBar() {
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (statusDark) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Both bars hidden. */
    public void hideBar() {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
