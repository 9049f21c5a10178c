/*
 * Applies status-bar styling to an Activity's window. setLightMode turns the icons dark on Android
 * M and later. setColor paints the bar, darkening the color toward black in proportion to
 * statusBarAlpha.
 */
package lib.login.pay.loginpaylib;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling, the calls of Jaeger's StatusBarUtil that the library makes.
 */
public class StatusBarUtil {

    /** Dark status bar icons, for a light status bar. */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        // Below API 23 the light flag doesn't exist, so the method returns earlier; OR-ing keeps
        // the system UI flags already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The status bar in color, darkened by statusBarAlpha (0-255: 0 leaves the color as it is, so
     * setColor(activity, 0, 0) gives a transparent bar).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds, and the translucent flag must be off,
        // for setStatusBarColor to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusBarAlpha == 0 ? color : darken(color, statusBarAlpha));
    }

    private static int darken(int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded, and the result is always opaque:
        // color 0xFF8040C0 with alpha 128 keeps 0.498, giving red 64, green 32, blue 96.
        float keep = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * keep + .5);
        int green = (int) (((color >> 8) & 0xff) * keep + .5);
        int blue = (int) ((color & 0xff) * keep + .5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
