/*
 * Holds an editable rectangle over the preview and draws its outline. A touch that starts inside
 * moves it and one near its lower-right corner resizes it, both clamped to the view. Every change,
 * like every setRect, goes to the listener, and an empty rectangle gets a default on the first
 * size change.
 */
package com.zenvatro.module_videoedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The mosaic area over the preview: a rectangle (view pixels) dragged by its inside and resized by
 * its lower-right corner. Each change is reported as (x, y, width, height).
 */
public class MosaicView2 extends View {
    public interface onMoveListener {
        void onMove(float x, float y, float width, float height);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Returned live by getRect, so changing that object moves the outline without a redraw or a
     * listener call.
     */
    private final RectF rect = new RectF();
    private onMoveListener listener;
    private float lastX;
    private float lastY;
    private boolean resizing;

    public MosaicView2(Context context) {
        this(context, null);
    }

    public MosaicView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    public void setOnMoveListener(onMoveListener listener) {
        this.listener = listener;
    }

    public RectF getRect() {
        return rect;
    }

    /** Places the rectangle (view pixels) and reports it. */
    public void setRect(float x, float y, float width, float height) {
        rect.set(x, y, x + width, y + height);
        report();
    }

    private void report() {
        invalidate();
        if (listener != null) listener.onMove(rect.left, rect.top, rect.width(), rect.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only an empty rectangle is replaced, so a setRect made before layout survives; for a
        // 1080 x 720 view the default is (180, 0, 900, 720), and it isn't reported.
        if (rect.isEmpty() && w > 0 && h > 0) {
            float side = Math.min(w, h); // the callers' starting area: the centred square of the shorter side
            rect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float corner = 48 * getResources().getDisplayMetrics().density;
                // The corner zone reaches 48 dp each way from the lower-right corner, 96 px at
                // density 2, and extends outside the rectangle too.
                resizing = Math.abs(x - rect.right) < corner && Math.abs(y - rect.bottom) < corner;
                lastX = x;
                lastY = y;
                // Returning false for a touch outside both means this view receives none of that
                // gesture's later events.
                return rect.contains(x, y) || resizing;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    // The edge is capped at the view size first and then kept 20 px past the left
                    // or top edge, so the minimum size wins; with left 100 and right 300, a 250 px
                    // drag left ends at 120.
                    rect.right = Math.max(rect.left + 20, Math.min(getWidth(), rect.right + x - lastX));
                    rect.bottom = Math.max(rect.top + 20, Math.min(getHeight(), rect.bottom + y - lastY));
                } else {
                    // The step is clamped so the rectangle stays inside the view: with left at 10,
                    // a 30 px drag left moves it only 10.
                    float dx = Math.max(-rect.left, Math.min(getWidth() - rect.right, x - lastX));
                    float dy = Math.max(-rect.top, Math.min(getHeight() - rect.bottom, y - lastY));
                    rect.offset(dx, dy);
                }
                lastX = x;
                lastY = y;
                report();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }
}
