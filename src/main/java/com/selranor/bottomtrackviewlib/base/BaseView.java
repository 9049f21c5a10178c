/*
 * Gives every track view the shared pieces: the paint, dp conversion, and a touch sequence that
 * subclasses join through takeEntry, dragBy, dragEnded and tapped. The down fixes which part is
 * held and takes a snapshot of its times. Each move recomputes the whole result from that snapshot
 * with dragTo.
 */
package com.selranor.bottomtrackviewlib.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Base of the track library's views: one anti-aliased paint, an init hook run by every
 * constructor, and a finger's drag of a track's selected entry.
 */
public abstract class BaseView extends View {
    /** The parts of an entry a finger can take: none (the timeline scrolls), its ends, its body. */
    protected static final int NONE = 0, LEFT = 1, BODY = 2, RIGHT = 3;
    protected final String TAG = getClass().getSimpleName();
    protected Paint mPaint;
    /** The part of the selected entry the finger took at its down; where it went down and whether it went further than a tap. */
    protected int dragPart;
    protected float dragX;
    private boolean dragged;
    /** The taken entry's insert time and kept part of its source at the finger's down (ms). */
    protected long oldInsertTime, oldTrimIn, oldTrimOut;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // init runs before the subclass's field initialisers, so a value it assigns survives only
        // in a field declared without an initialiser, such as pxPerMs and padding.
        init(attrs, defStyleAttr);
    }

    public abstract void init(AttributeSet attrs, int defStyleAttr);

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /**
     * A finger's down at x on the selected entry (left..right, px; at insert, keeping in..out of its
     * source, ms): it takes an end within a handle's width, else the body if the entry moves; the
     * timeline does not scroll under a taken entry.
     */
    protected void down(float x, float left, float right, boolean movable, long insert, long in, long out) {
        float handle = dp(12);
        dragX = x;
        dragged = false;
        oldInsertTime = insert;
        oldTrimIn = in;
        oldTrimOut = out;
        // The left end is tested first, so on an entry narrower than two handles a finger near
        // both ends takes the left one; at density 3 the handle is 36 px.
        dragPart = Math.abs(x - left) <= handle ? LEFT : Math.abs(x - right) <= handle ? RIGHT
                : movable && x > left && x < right ? BODY : NONE;
        // This stops the parent scroll view from taking over the gesture for the rest of this
        // touch.
        if (dragPart != NONE) getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * A track's finger: its down offers the selected entry (takeEntry, which calls down), a move past
     * a tap drags the part taken (dragBy, the finger's way in px), its up ends that drag (dragEnded)
     * or is a tap (tapped).
     */
    protected boolean entryTouch(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset before takeEntry, so a down with no selected entry keeps no part from an
                // earlier touch.
                dragPart = NONE;
                takeEntry(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                // dx is measured from the down, not from the last move, so each move recomputes
                // from the snapshot and rounding never builds up.
                if (dragPart != NONE && moved(x)) dragBy(x - dragX);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragPart != NONE && moved(x)) dragEnded();
                else tapped(x, event.getY());
                return true;
        }
        return false;
    }

    protected void takeEntry(float x) {
    }

    protected void dragBy(float dx) {
    }

    protected void dragEnded() {
    }

    protected void tapped(float x, float y) {
    }

    /** Whether the finger, now at x, went further from its down than a tap does. */
    protected boolean moved(float x) {
        // Once the finger has gone past the slop, coming back to the start still counts as a drag.
        dragged |= Math.abs(x - dragX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return dragged;
    }

    /**
     * The taken entry's insert time and kept part {insert, in, out} (ms) after the finger's way d (ms):
     * the body moves within 0..span, an end trims the kept part within 0..maxOut and the span, leaving
     * at least 100 ms; the left end keeps the rest of the entry where it was.
     */
    protected long[] dragTo(long d, long span, long maxOut) {
        // For the body, the insert time is clamped so the kept length fits in the span: insert
        // 2000, kept 1000..4000, span 10000 and d -3000 give insert 0.
        if (dragPart == BODY) return new long[]{clamp(oldInsertTime + d, 0, span - (oldTrimOut - oldTrimIn)), oldTrimIn, oldTrimOut};
        // For the right end, d +5000 would give an out of 9000; the span allows 1000 + 10000 -
        // 2000 = 9000, and a maxOut of 6000 stops it at 6000.
        if (dragPart == RIGHT) return new long[]{oldInsertTime, oldTrimIn, clamp(oldTrimOut + d, oldTrimIn + 100, Math.min(maxOut, oldTrimIn + span - oldInsertTime))};
        // The lower bound keeps both in and the new insert at or above 0: d -1500 gives in 0 (not
        // -500) and insert 2000 + 0 - 1000 = 1000, with the end still at 5000.
        long in = clamp(oldTrimIn + d, Math.max(0, oldTrimIn - oldInsertTime), oldTrimOut - 100);
        return new long[]{oldInsertTime + in - oldTrimIn, in, oldTrimOut};
    }

    protected static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** A square add mark (a plus) on a track. */
    protected void drawAddMark(Canvas canvas, RectF r) {
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(r, mPaint);
        mPaint.setColor(Color.BLACK);
        canvas.drawRect(r.centerX() - r.width() / 3, r.centerY() - dp(1), r.centerX() + r.width() / 3, r.centerY() + dp(1), mPaint);
        canvas.drawRect(r.centerX() - dp(1), r.centerY() - r.height() / 3, r.centerX() + dp(1), r.centerY() + r.height() / 3, mPaint);
    }
}
