// Stand-in for jaygoo's RangeSeekBar (com.jaygoo.widget, not served): a one-thumb slider over a
// float range (0 to 100 unless the layout gives app:rsb_min and app:rsb_max). setProgress reports
// isFromUser false; a drag (or userSetProgress) reports true.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Nothing is drawn in this stub, since it overrides no onDraw, unlike jaygoo's RangeSeekBar, which
 * paints its track and thumbs.
 */
public class RangeSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private float progress;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the range given in the layout (app:rsb_min, app:rsb_max)
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("rsb_min")) min = attrs.getAttributeFloatValue(i, min);
            if (attrs.getAttributeName(i).equals("rsb_max")) max = attrs.getAttributeFloatValue(i, max);
        }
    }

    public void setRange(float min, float max) {
        setRange(min, max, 0f);
    }

    /**
     * minInterval is ignored in this one-thumb stub, while jaygoo's RangeSeekBar keeps its two
     * thumbs at least that far apart.
     */
    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        progress = Math.max(min, Math.min(max, progress));
    }

    public float getMinProgress() {
        return min;
    }

    public float getMaxProgress() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        change(value, false);
    }

    /** What a drag to that value does. */
    public void userSetProgress(float value) {
        if (listener != null) listener.onStartTrackingTouch(this, true);
        change(value, true);
        if (listener != null) listener.onStopTrackingTouch(this, true);
    }

    private void change(float value, boolean fromUser) {
        progress = Math.max(min, Math.min(max, value));
        if (listener != null) listener.onRangeChanged(this, progress, progress, fromUser);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener l) {
        listener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) return false;
        float fraction = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        float value = min + fraction * (max - min);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this, true);
                change(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                change(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                change(value, true);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return false;
        }
    }
}
