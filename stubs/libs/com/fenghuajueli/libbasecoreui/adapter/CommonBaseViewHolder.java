// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): a ListView row holder.
package com.fenghuajueli.libbasecoreui.adapter;

import android.view.View;
import android.widget.TextView;

public class CommonBaseViewHolder {
    private final View view;

    public CommonBaseViewHolder(View view) {
        this.view = view;
        view.setTag(this);
    }

    public View getView() {
        return view;
    }

    public CommonBaseViewHolder setText(int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
        return this;
    }

    public CommonBaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        view.findViewById(id).setOnClickListener(listener);
        return this;
    }
}
