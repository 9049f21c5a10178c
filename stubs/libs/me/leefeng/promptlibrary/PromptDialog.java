// Stand-in for promptlibrary's PromptDialog (me.leefeng:promptlibrary, not served): a loading or
// info message in a plain dialog over the activity.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

public class PromptDialog {
    private final Activity activity;
    private AlertDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** A spinner with the message, until dismiss(). */
    public void showLoading(String message) {
        show(new AlertDialog.Builder(activity).setMessage(message).setView(new ProgressBar(activity)).setCancelable(false));
    }

    /** The message, until it is dismissed. */
    public void showInfo(String message) {
        show(new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null));
    }

    private void show(AlertDialog.Builder builder) {
        dismiss();
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
