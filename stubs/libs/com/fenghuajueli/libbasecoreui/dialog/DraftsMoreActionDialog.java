// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): a draft's actions: 0 rename, 1 delete.
package com.fenghuajueli.libbasecoreui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;

public class DraftsMoreActionDialog extends Dialog {
    private OnListClickListener<Integer> listener;

    public DraftsMoreActionDialog(Context context) {
        super(context);
        LinearLayout root = SimpleDialogs.column(context);
        String[] actions = {"重命名", "删除"};
        for (int i = 0; i < actions.length; i++) {
            final int position = i;
            LinearLayout row = SimpleDialogs.row(context);
            SimpleDialogs.button(context, row, actions[i], v -> {
                if (listener != null) listener.itemClick(position, position);
            });
            root.addView(row);
        }
        setContentView(root);
    }

    public void setOnListClickListener(OnListClickListener<Integer> l) {
        listener = l;
    }
}
