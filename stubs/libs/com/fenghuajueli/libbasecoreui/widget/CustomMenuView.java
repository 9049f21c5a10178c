// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): the editor's two-level menu: a row of
// primary entries; one with children opens their row (with a back entry). Clicks go to the listener.
package com.fenghuajueli.libbasecoreui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenghuajueli.libbasecoreui.entity.MenuEntity;
import com.fenghuajueli.libbasecoreui.listener.CustomMenuListener;

import java.util.ArrayList;
import java.util.List;

public class CustomMenuView extends HorizontalScrollView {
    private final LinearLayout row;
    private List<MenuEntity> menuData = new ArrayList<>();
    private CustomMenuListener listener;
    private MenuEntity openParent;

    public CustomMenuView(Context context) {
        this(context, null);
    }

    public CustomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setMenuData(List<MenuEntity> data) {
        menuData = data != null ? data : new ArrayList<>();
        showPrimary();
    }

    public void setCustomMenuListener(CustomMenuListener l) {
        listener = l;
    }

    public MenuEntity getOpenParent() {
        return openParent;
    }

    public void showPrimary() {
        openParent = null;
        row.removeAllViews();
        for (int i = 0; i < menuData.size(); i++) {
            final int position = i;
            final MenuEntity entity = menuData.get(i);
            addItem(entity, v -> {
                if (entity.getChildMenuList() != null && !entity.getChildMenuList().isEmpty()) showChildren(entity);
                if (listener != null) listener.primaryMenuClick(position, entity);
            });
        }
    }

    public void showChildren(MenuEntity parent) {
        openParent = parent;
        row.removeAllViews();
        addItem(new MenuEntity("<", 0), v -> showPrimary());
        List<MenuEntity> children = parent.getChildMenuList();
        for (int i = 0; i < children.size(); i++) {
            final int position = i;
            final MenuEntity entity = children.get(i);
            addItem(entity, v -> {
                if (listener != null) listener.childMenuClick(position, entity, parent.getName());
            });
        }
    }

    private void addItem(MenuEntity entity, OnClickListener l) {
        TextView t = new TextView(getContext());
        t.setText(entity.getName());
        t.setGravity(Gravity.CENTER);
        if (entity.getIconId() != 0) t.setCompoundDrawablesWithIntrinsicBounds(0, entity.getIconId(), 0, 0);
        int p = (int) (8 * getResources().getDisplayMetrics().density);
        t.setPadding(p, p, p, p);
        t.setOnClickListener(l);
        row.addView(t);
    }
}
