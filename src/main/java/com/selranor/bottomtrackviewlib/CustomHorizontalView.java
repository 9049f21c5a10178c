/*
 * Extends HorizontalScrollView so that each horizontal scroll change goes to one listener as a
 * direction, together with the new offsets.
 */
package com.selranor.bottomtrackviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.selranor.bottomtrackviewlib.interfaces.OnCustomScrollChangeListener;

/**
 * A horizontal scroll view that says which way it scrolled.
 */
public class CustomHorizontalView extends HorizontalScrollView {
    private OnCustomScrollChangeListener listener;

    public CustomHorizontalView(Context context) {
        super(context);
    }

    public CustomHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) return;
        // An l above oldl means the offset grew, so 120 to 150 calls onLeftScroll; a change in t
        // alone, with l unchanged, reports nothing.
        if (l > oldl) listener.onLeftScroll(l, t);
        else if (l < oldl) listener.onRightScroll(l, t);
    }
}
