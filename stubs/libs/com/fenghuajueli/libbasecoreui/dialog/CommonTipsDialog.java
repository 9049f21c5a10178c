// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): a message with cancel and confirm.
package com.fenghuajueli.libbasecoreui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class CommonTipsDialog extends Dialog {
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public CommonTipsDialog(Context context, String tips) {
        super(context);
        LinearLayout root = SimpleDialogs.column(context);
        root.addView(SimpleDialogs.text(context, tips));
        LinearLayout row = SimpleDialogs.row(context);
        SimpleDialogs.button(context, row, context.getString(android.R.string.cancel), v -> {
            if (cancelListener != null) cancelListener.onClick(v); else dismiss();
        });
        SimpleDialogs.button(context, row, context.getString(android.R.string.ok), v -> {
            if (confirmListener != null) confirmListener.onClick(v);
        });
        root.addView(row);
        setContentView(root);
    }

    public void setCancelListener(View.OnClickListener l) {
        cancelListener = l;
    }

    public void setConfirmListener(View.OnClickListener l) {
        confirmListener = l;
    }
}
