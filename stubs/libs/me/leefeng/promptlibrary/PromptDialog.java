// Stand-in for me.leefeng.promptlibrary (not served): a plain dialog over the activity with a
// spinner and a line of text for showLoading, the text alone for showInfo (it closes itself after
// two seconds, as the library's info prompt does), and dismiss.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private static final long INFO_MILLIS = 2000;

    private final Activity activity;
    private Dialog dialog;
    private ProgressBar spinner;
    private TextView text;
    private final Runnable autoDismiss = this::dismiss;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String message) {
        show(message, true);
    }

    public void showInfo(String message) {
        if (show(message, false)) text.postDelayed(autoDismiss, INFO_MILLIS);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** Shows the dialog (false when the activity is gone). */
    private boolean show(String message, boolean loading) {
        if (activity == null || activity.isFinishing()) return false;
        if (dialog == null) {
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            LinearLayout box = new LinearLayout(activity);
            box.setPadding(padding, padding, padding, padding);
            box.setGravity(android.view.Gravity.CENTER_VERTICAL);
            spinner = new ProgressBar(activity);
            text = new TextView(activity);
            text.setPadding(padding, 0, 0, 0);
            box.addView(spinner);
            box.addView(text);
            dialog = new Dialog(activity);
            dialog.setContentView(box);
        }
        text.removeCallbacks(autoDismiss);
        spinner.setVisibility(loading ? View.VISIBLE : View.GONE);
        text.setText(message);
        dialog.setCancelable(!loading);
        dialog.show();
        return true;
    }
}
