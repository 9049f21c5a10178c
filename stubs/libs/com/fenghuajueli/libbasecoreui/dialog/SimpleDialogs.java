// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): builds the plain views of its dialogs.
package com.fenghuajueli.libbasecoreui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SimpleDialogs {
    private SimpleDialogs() {
    }

    static LinearLayout column(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.VERTICAL);
        int p = (int) (16 * context.getResources().getDisplayMetrics().density);
        l.setPadding(p, p, p, p);
        return l;
    }

    static TextView text(Context context, String s) {
        TextView t = new TextView(context);
        t.setText(s);
        return t;
    }

    static Button button(Context context, LinearLayout row, String s, View.OnClickListener l) {
        Button b = new Button(context);
        b.setText(s);
        b.setOnClickListener(l);
        row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    static LinearLayout row(Context context) {
        LinearLayout r = new LinearLayout(context);
        r.setOrientation(LinearLayout.HORIZONTAL);
        return r;
    }
}
