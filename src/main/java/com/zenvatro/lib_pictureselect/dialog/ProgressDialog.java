package com.zenvatro.lib_pictureselect.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog: loading media (item of count, percent) or exporting (percent).
 */
public class ProgressDialog extends Dialog {
    private final TextView text;
    private final ProgressBar bar;
    private int progress;

    public ProgressDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int p = (int) (24 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(p, p, p, p);
        bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        text = new TextView(activity);
        text.setText("0%");
        root.addView(bar);
        root.addView(text);
        setContentView(root);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int position, int total, int percentage) {
        progress = percentage;
        bar.setProgress(percentage);
        text.setText(position + "/" + total + "  " + percentage + "%");
    }

    public void setExportProgress(int percentage) {
        progress = percentage;
        bar.setProgress(percentage);
        text.setText(percentage + "%");
    }
}
