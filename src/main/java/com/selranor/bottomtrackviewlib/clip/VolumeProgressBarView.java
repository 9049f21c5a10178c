/*
 * Draws a horizontal slider and turns drags of its knob into progress running from 0 to
 * maxProgress. onDraw paints the dark pill-shaped track, then drawCircle paints a fill from the
 * left edge to the knob, and the knob itself, and stores the knob's bounds in circleRect.
 * onTouchEvent starts a drag only when the press lands inside those bounds. It then moves circleX
 * directly, reports each step through progressChange, and reports the final value through
 * progressChanged on release. isDragScroll decides whether drawCircle places the knob from
 * currentProgress or keeps the touch-tracked circleX.
 */
package com.selranor.bottomtrackviewlib.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.selranor.bottomtrackviewlib.base.BaseView;
import com.selranor.bottomtrackviewlib.interfaces.VolumeProgressListener;

public class VolumeProgressBarView extends BaseView{

    private int barHeight;
    //原本进度条的宽度
    private int barWidth;
    //设置中间的圆角
    private RectF roundRectF;
    private int circleX;
    private int circleY;

    //设置圆半径
    private int circleRadius;
    private Rect circleRect;

    private float downX;
    private float downY;

    private int bgColor = Color.parseColor("#212121");
    private boolean isDragScroll = false;
    private boolean isTouchCircle = false;
    //用于限制中间圆可以移动的距离
    private int maxScrollDistances;
    /**
     * Receives progressChange on each drag step and progressChanged once when the finger lifts
     * after a drag.
     */
    private VolumeProgressListener volumeProgressListener;
    private int currentProgress = 50;
    /**
     * minProgress is only stored and returned; the position and progress arithmetic treat 0 as the
     * low end.
     */
    private int maxProgress = 100,minProgress = 0;
    private int maxCircleColor;
    private int minCircleColor;
    private RectF bgRectF;

    public VolumeProgressBarView(Context context) {
        super(context);
    }

    public VolumeProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(AttributeSet attrs, int defStyleAttr) {
        bgRectF = new RectF();
        circleRect = new Rect();
        roundRectF = new RectF();
        maxCircleColor = Color.parseColor("#808080");
        minCircleColor = Color.parseColor("#E5E5E5");
    }

    public void setVolumeProgressListener(VolumeProgressListener volumeProgressListener) {
        this.volumeProgressListener = volumeProgressListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        drawCircle(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // circleRect holds the knob's bounds from the last draw, so a drag begins only on
                // the knob itself.
                if (downX >= circleRect.left && downX <= circleRect.right && downY >= circleRect.top && downY <= circleRect.bottom) {
                    //不拦截点击事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isTouchCircle = true;
                }else{
                    // Presses off the knob still return true but leave the parent free to
                    // intercept.
                    isTouchCircle = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTouchCircle) {
                    isTouchCircle = false;
                    isDragScroll = false;
                    // Reports the value the drag ended on.
                    if(volumeProgressListener != null){
                        volumeProgressListener.progressChanged(currentProgress);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // downX is moved to the latest x below, so dx is the step since the previous move.
                float dx = event.getX() -  downX;
                float x = event.getX();
                if(isTouchCircle){
                    //不拦截点击事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Until the finger is lifted, drawCircle keeps the touch-tracked circleX
                    // instead of placing the knob from currentProgress.
                    isDragScroll = true;
                    circleX = (int) (circleX + dx);
                    // Keeps the knob's centre between one radius and the width minus one radius.
                    if(circleX < circleRadius){
                        circleX = circleRadius;
                    }
                    if(circleX > getWidth() - circleRadius){
                        circleX = getWidth() - circleRadius;
                    }
                    downX = x;
                    //计算百分比
                    currentProgress = (int)((double)Math.abs(circleX - circleRadius)/maxScrollDistances*maxProgress);
                    // Pins both ends to exact values, whatever the truncated scaling produced.
                    if(circleX == circleRadius){
                        currentProgress = 0;
                    }
                    if(circleX == getWidth() - circleRadius){
                        currentProgress = maxProgress;
                    }
                    Log.d(TAG,"当前滚动的值："+circleX+"滚动的X："+dx);
                    Log.d(TAG,"当前进度条的值：----》"+currentProgress);
                    invalidate();
                    if(volumeProgressListener != null){
                        // Fires on every move, before the release callback.
                        volumeProgressListener.progressChange(currentProgress);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * No clamping. During a drag, drawCircle does not place the knob, so the position is
     * recomputed here. Otherwise drawCircle does it on the redraw.
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        if(isDragScroll){
            circleRadius = getHeight()/2;
            maxScrollDistances = getWidth() - 2 * circleRadius;
            if(currentProgress == 0){
                circleX = circleRadius;
            }else{
                circleX = circleRadius + (int)(((double)currentProgress/maxProgress)*maxScrollDistances);
            }
        }
        invalidate();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    private void drawCircle(Canvas canvas) {
        roundRectF.top = 0;
        roundRectF.bottom = getHeight();
        // The drag branch keeps the circleRadius left by the last non-drag draw or by
        // setCurrentProgress, and only derives the travel and y from it.
        if(isDragScroll){
            mPaint.setColor(maxCircleColor);
            maxScrollDistances = getWidth() - 2 * circleRadius;
            circleY = getHeight()/2;
            mPaint.setColor(maxCircleColor);
            roundRectF.left = 0;
            // The fill ends one radius past the knob's centre, so its rounded end wraps the knob.
            roundRectF.right = circleX + circleRadius;
            canvas.drawRoundRect(roundRectF, circleRadius, circleRadius, mPaint);
            mPaint.setColor(minCircleColor);
            canvas.drawCircle(circleX,circleY,circleRadius>>1,mPaint);
            // This square of side two radii, spanning the full height, is the area that
            // ACTION_DOWN tests.
            circleRect.left = circleX - circleRadius;
            circleRect.right = circleX + circleRadius;
            circleRect.top = 0;
            circleRect.bottom = getHeight();
        }else{
            // Half the height makes the knob's rounded fill match the track's ends.
            circleRadius = getHeight()/2;
            maxScrollDistances = getWidth() - 2 * circleRadius;
            //计算现在的位置
            if(currentProgress == 0){
                circleX = circleRadius;
            }else{
                // The knob's centre runs from one radius to width minus one radius, as a drag
                // moves it: with width 300 and height 40, progress 50 puts circleX at
                // 20 + 0.5*260 = 150, and maxProgress reaches 280, the right limit.
                circleX = circleRadius + (int)(((double)currentProgress/maxProgress)*maxScrollDistances);
            }
            circleY = getHeight()/2;
            mPaint.setColor(maxCircleColor);
            roundRectF.left = 0;
            roundRectF.right = circleX + circleRadius;
            canvas.drawRoundRect(roundRectF, circleRadius, circleRadius, mPaint);
            mPaint.setColor(minCircleColor);
            canvas.drawCircle(circleX,circleY,circleRadius>>1,mPaint);
            circleRect.left = circleX - circleRadius;
            circleRect.right = circleX + circleRadius;
            circleRect.top = 0;
            circleRect.bottom = getHeight();
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // Neither redraws nor clamps; the new bound applies on the next draw or drag step.
        this.maxProgress = maxProgress;
    }

    public int getMinProgress() {
        return minProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    private void drawBg(Canvas canvas) {
        barHeight = getHeight();
        barWidth = getWidth();
        bgRectF.left = 0;
        bgRectF.right = barWidth;
        bgRectF.top = 0;
        bgRectF.bottom = barHeight;
        mPaint.setColor(bgColor);
        // A corner radius of half the height gives semicircular ends that match the knob's radius.
        canvas.drawRoundRect(bgRectF,barHeight>>1,barHeight>>1,mPaint);
    }
}
