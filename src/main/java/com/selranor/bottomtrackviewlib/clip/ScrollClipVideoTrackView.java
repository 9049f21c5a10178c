/*
 * Maps the view's width linearly onto the clip's duration. A finger moves whichever slider is
 * nearer its down, through the same moveLeftSlider and moveRightSlider the caller can use, so
 * drags and calls clamp and report alike. Until initInfo gives a positive duration, the view draws
 * nothing and ignores touches.
 */
package com.selranor.bottomtrackviewlib.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selranor.bottomtrackviewlib.TrackModel;
import com.selranor.bottomtrackviewlib.base.BaseView;
import com.selranor.bottomtrackviewlib.interfaces.ClipVideoListener;

/**
 * One clip across the view's width with two sliders marking the part to keep (CLIP mode). Moving a
 * slider tells the listener: (slider time, start, end, clip length, kept length), all ms.
 */
public class ScrollClipVideoTrackView extends BaseView {
    private TrackModel.ClipVideoMode clipVideoMode = TrackModel.ClipVideoMode.OPERATION;
    private TrackModel.ClipMode mode = TrackModel.ClipMode.CLIP;
    private String path;
    private long duration;
    private long startTime;
    private long endTime;
    private float speed = 1f;
    private boolean video;
    private ClipVideoListener listener;
    private boolean draggingLeft;

    public ScrollClipVideoTrackView(Context context) {
        super(context);
    }

    public ScrollClipVideoTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs, int defStyleAttr) {
    }

    public void setClipVideoMode(TrackModel.ClipVideoMode clipVideoMode) {
        this.clipVideoMode = clipVideoMode;
    }

    public void setMode(TrackModel.ClipMode mode) {
        this.mode = mode;
    }

    public void initInfo(String path, long duration, boolean video, long startTime, long endTime, float speed) {
        this.path = path;
        this.duration = duration;
        this.video = video;
        this.startTime = startTime;
        this.endTime = endTime;
        this.speed = speed;
        invalidate();
    }

    public void setClipVideoListener(ClipVideoListener listener) {
        this.listener = listener;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** Moves the left slider to the time (ms), as a drag does. */
    public void moveLeftSlider(long timeMs) {
        // The left slider stays at least 100 ms before the right one and never goes below 0: with
        // the end at 3000, a time of 2950 gives 2900.
        startTime = Math.max(0, Math.min(timeMs, endTime - 100));
        invalidate();
        if (listener != null) listener.clipLeftSliderChange(startTime, startTime, endTime, duration, endTime - startTime);
    }

    /** Moves the right slider to the time (ms), as a drag does. */
    public void moveRightSlider(long timeMs) {
        // The cap at the clip's duration is applied last, so it wins over the 100 ms gap; with the
        // start at 5000, a time of 4000 gives 5100.
        endTime = Math.min(duration, Math.max(timeMs, startTime + 100));
        invalidate();
        if (listener != null) listener.clipRightSliderChange(endTime, startTime, endTime, duration, endTime - startTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || duration <= 0) return false;
        // x is clamped to the view, so a finger outside it still gives 0 or the full duration;
        // with width 1000 and duration 20000, x = 250 gives 5000 ms.
        long t = (long) (Math.max(0, Math.min(1, event.getX() / getWidth())) * duration);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The slider is chosen once per touch at the down, and a down midway between the two
            // sliders takes the left one.
            draggingLeft = Math.abs(t - startTime) <= Math.abs(t - endTime);
        }
        // Every event of the touch moves the chosen slider, the down included, so the slider jumps
        // to the finger at once.
        if (draggingLeft) moveLeftSlider(t);
        else moveRightSlider(t);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (duration <= 0) return;
        float w = getWidth();
        mPaint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, w, getHeight(), mPaint);
        mPaint.setColor(Color.parseColor("#3D7BF7"));
        // The kept part is drawn over the grey bar at the same time-to-x scale the touches use.
        canvas.drawRect(w * startTime / duration, 0, w * endTime / duration, getHeight(), mPaint);
    }
}
