/*
 * Draws a time ruler with a tick every second and an mm:ss label every two seconds, laid out from
 * pxPerMs and the duration. Changing the duration re-measures the view, so its width, and with it
 * the scroll range, follows the ruler.
 */
package com.selranor.bottomtrackviewlib.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.selranor.bottomtrackviewlib.base.BaseView;
import com.selranor.bottomtrackviewlib.utils.TimeUtils;

/**
 * A ruler for a length of time, padded by half a screen on each side so that its start and end can
 * reach the centre line. pxPerMs is the scale in pixels per millisecond.
 */
public class TimeLineView extends BaseView {
    public float pxPerMs;
    private long durationMs;
    private int padding;

    public TimeLineView(Context context) {
        super(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs, int defStyleAttr) {
        pxPerMs = dp(60) / 1000f;
        padding = getResources().getDisplayMetrics().widthPixels / 2;
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(dp(10));
    }

    public void initTimeLine(long durationMs) {
        changeTimeLine(durationMs);
    }

    public void changeTimeLine(long durationMs) {
        // A negative duration becomes 0; the ruler then has a single tick at 0 and only the
        // padding as its width.
        this.durationMs = Math.max(0, durationMs);
        requestLayout();
        invalidate();
    }

    public long getDurationMs() {
        return durationMs;
    }

    /** The ruler's length in pixels (the scroll range). */
    public int getMaxWidth() {
        return Math.round(durationMs * pxPerMs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMaxWidth() + 2 * padding, resolveSize((int) dp(40), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For 5000 ms, ticks fall at 0, 1000 … 5000 and labels at 0, 2000 and 4000. A tick lands
        // on the end only when the duration is a whole number of seconds.
        for (long t = 0; t <= durationMs; t += 1000) {
            float x = padding + t * pxPerMs;
            canvas.drawLine(x, 0, x, dp(8), mPaint);
            if (t % 2000 == 0) canvas.drawText(TimeUtils.msecToTime(t), x, dp(20), mPaint);
        }
    }
}
