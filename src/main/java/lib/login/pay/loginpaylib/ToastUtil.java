/*
 * Shows toasts through one shared Toast and cancels whatever is on screen before each new one, so
 * messages replace each other rather than queue.
 */
package lib.login.pay.loginpaylib;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtil {

    /**
     * Last shown toast, shared by every caller and cleared only by cancelToast.
     */
    private static Toast mToast = null;


    /**
     * @param duration {@link Toast#LENGTH_SHORT}
     */
    private static void showToast(Context context, String content, int duration) {
        if (mToast != null)
            mToast.cancel();
        // The parameter keeps the context strongly reachable, so get() returns that same context
        // here.
        mToast = Toast.makeText(new WeakReference<>(context).get(), content, duration);
        mToast.show();
    }

    /**
     * @param duration {@link Toast#LENGTH_SHORT}
     */
    private static void showToast(Context context, String content, int duration, int gravity, int xOffset, int yOffset) {
        if (mToast != null)
            mToast.cancel();
        mToast = Toast.makeText(new WeakReference<>(context).get(), content, duration);
        // -1 acts as unset: setGravity runs unless all three are -1, and any single -1 among them
        // is then passed through as given.
        if (gravity != -1 || xOffset != -1 || yOffset != -1) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
        mToast.show();
    }


    /**
     * Toast.LENGTH_LONG
     */
    public static void showToastLong(Context context, String res) {
        showToast(context, res, Toast.LENGTH_LONG);
    }

    /**
     * Toast.LENGTH_SHORT
     */
    public static void showToastShort(Context context, String res) {
        showToast(context, res, Toast.LENGTH_SHORT);
    }

    public static void showToastShortAndCancelIfHasShow(Context context, String res) {
        // Behaves like showToastShort, since every show already cancels the previous toast.
        showToast(context, res, Toast.LENGTH_SHORT);
    }

    /**
     * Toast.LENGTH_SHORT
     */
    public static void showToastShort(Context context, String res, int gravity, int xOffset, int yOffset) {
        showToast(context, res, Toast.LENGTH_SHORT, gravity, xOffset, yOffset);

    }

    /**
     * 取消Toast显示
     */
    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
