// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): asks for a text (a new name).
package com.fenghuajueli.libbasecoreui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenghuajueli.libbasecoreui.listener.OnBaseClick;

public class CommonInputDialog extends Dialog {
    private final EditText input;
    private View.OnClickListener cancelListener;
    private OnBaseClick<String> confirmListener;

    public CommonInputDialog(Context context) {
        super(context);
        LinearLayout root = SimpleDialogs.column(context);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        root.addView(input);
        LinearLayout row = SimpleDialogs.row(context);
        SimpleDialogs.button(context, row, context.getString(android.R.string.cancel), v -> {
            if (cancelListener != null) cancelListener.onClick(v); else dismiss();
        });
        SimpleDialogs.button(context, row, context.getString(android.R.string.ok), v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty() && confirmListener != null) confirmListener.onClick(text);
        });
        root.addView(row);
        setContentView(root);
    }

    public EditText getInput() {
        return input;
    }

    public void setCancelListener(View.OnClickListener l) {
        cancelListener = l;
    }

    public void setConfirmListener(OnBaseClick<String> l) {
        confirmListener = l;
    }
}
