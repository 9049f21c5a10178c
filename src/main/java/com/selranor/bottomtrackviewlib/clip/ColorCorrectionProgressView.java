/*
 * Draws a vertical slider that is zero at its centre and turns vertical drags into a signed
 * progress that is reported on every move. onDraw paints the dark rounded track with drawBg, then
 * drawCircle paints a fill running from the centre to the knob, and the knob itself. Outside a
 * drag, drawCircle works out the knob's radius, travel and y position from currentProgress. During
 * a drag, onTouchEvent moves circleY directly and derives currentProgress and the fill bounds from
 * it, and drawCircle reuses those values. isDragScroll is set on the first move and cleared on
 * ACTION_UP, and it picks which of these two paths places the knob.
 */
package com.selranor.bottomtrackviewlib.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selranor.bottomtrackviewlib.base.BaseView;
import com.selranor.bottomtrackviewlib.interfaces.ColorCorrectionProgressListener;

public class ColorCorrectionProgressView extends BaseView{

    //设置中间的圆角
    private RectF roundRectF;
    private int barWidth;
    private int barHeight;
    private int circleY;
    private int circleX;

    //设置圆半径
    private int circleRadius;
    private Rect circleRect;

    private float downX;
    private float downY;

    private int bgColor = Color.parseColor("#212121");
    private boolean isDragScroll = false;
    private boolean isTouchCircle = false;
    private ColorCorrectionProgressListener colorCorrectionProgressListener;
    /**
     * A knob above the centre gives positive values up to maxProgress, and one below it gives
     * negative values. Both halves are scaled by maxProgress, so minProgress is reached only
     * through the exact end checks.
     */
    private int maxProgress = 50,minProgress = -50,currentProgress = 0;
    /**
     * The distance the knob's centre may travel from the track centre, height/2 minus the radius.
     * Only the non-drag branch of drawCircle sets it.
     */
    private int maxScrollHeight;
    private int minCircleColor;
    private int maxCircleColor;
    private RectF bgRectF;

    public ColorCorrectionProgressView(Context context) {
        super(context);
    }

    public ColorCorrectionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorCorrectionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void setColorCorrectionProgressListener(ColorCorrectionProgressListener colorCorrectionProgressListener) {
        this.colorCorrectionProgressListener = colorCorrectionProgressListener;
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
                // Stops a scrolling parent from taking over the vertical gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Any press counts as grabbing the knob, wherever it lands; circleRect is not
                // checked here.
                isTouchCircle = true;
                break;
            case MotionEvent.ACTION_UP:
                if (isTouchCircle) {
                    isTouchCircle = false;
                    isDragScroll = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // downY is moved to the latest y below, so dy is the step since the previous move,
                // not since the press.
                float dy = event.getY() -  downY;
                float y = event.getY();
                if(isTouchCircle){
                    //不拦截点击事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Until the finger is lifted, every draw keeps this touch-tracked circleY
                    // instead of placing the knob from currentProgress.
                    isDragScroll = true;
                    circleY = (int) (circleY + dy);
                    // Keeps the knob inside the track: with height 300 and radius 20, circleY
                    // stays within [20, 280].
                    if(circleY < circleRadius){
                        circleY = circleRadius;
                    }
                    if(circleY > getHeight() - circleRadius){
                        circleY = getHeight() - circleRadius;
                    }
                    downY = y;
                    //计算百分比
                    currentProgress = (int)((double)Math.abs(circleY - (getHeight()>>1))/maxScrollHeight*maxProgress);
                    // The distance from the centre is scaled to maxProgress and then given its
                    // sign. With height 300 and width 40 (radius 20, maxScrollHeight 130), circleY
                    // 85 gives 65/130*50 = 25, and circleY 215 gives the same size, made negative:
                    // -25.
                    if(circleY > (getHeight()>>1) && currentProgress != 0){
                        currentProgress *= -1;
                    }
                    //用于绘制圆角
                    if (circleY > getHeight() >> 1) {
                        // The fill reaches one radius past both the centre and the knob, so its
                        // rounded ends wrap around each.
                        roundRectF.top = (getHeight() >> 1) - circleRadius;
                        roundRectF.bottom = circleY + circleRadius;
                    } else {
                        roundRectF.top = circleY - circleRadius;
                        roundRectF.bottom = (getHeight() >> 1) + circleRadius;
                    }
                    // Pins the centre and both ends to exact values, whatever the truncated
                    // scaling produced.
                    if(circleY == getHeight()/2){
                        currentProgress = 0;
                    }
                    if(circleY == circleRadius){
                        currentProgress = maxProgress;
                    }
                    if(circleY == getHeight() - circleRadius){
                        currentProgress  = minProgress;
                    }
                    invalidate();
                    // The listener gets every value along the way; there is no separate call on
                    // release.
                    if(colorCorrectionProgressListener != null){
                        colorCorrectionProgressListener.progressChange(this,currentProgress);
                    }
                }
                break;
        }
        // Consuming every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Draws the filled bar, then the knob on top. The knob's radius is half of circleRadius, which
     * is itself half the width.
     */
    private void drawCircle(Canvas canvas) {
        roundRectF.left = 0;
        roundRectF.right = getWidth();
        // While dragging, circleRadius and maxScrollHeight are not recomputed, so the sizes from
        // the last non-drag draw stay in use.
        if(isDragScroll){
            mPaint.setColor(maxCircleColor);
            canvas.drawRoundRect(roundRectF, circleRadius, circleRadius, mPaint);
            mPaint.setColor(minCircleColor);
            canvas.drawCircle(circleX,circleY,circleRadius>>1,mPaint);
            circleRect.left = 0;
            circleRect.right = getWidth();
            circleRect.top = circleY - circleRadius;
            circleRect.bottom = circleY + circleRadius;
        }else{
            circleX = getWidth()/2;
            // Half the width makes the knob's rounded fill match the track's width.
            circleRadius = getWidth()/2;
            maxScrollHeight = getHeight()/2 - circleRadius;
            //计算现在的位置
            if(currentProgress > 0){
                if(currentProgress == maxProgress){
                    circleY = circleRadius;
                }else{
                    // Example with radius 20 and maxScrollHeight 130: progress 25 gives 0.5*130 =
                    // 65, and then circleY = 150 - 65 = 85.
                    circleY = (int)(((double)currentProgress/maxProgress)*maxScrollHeight);
                    circleY = getHeight()/2 - circleY;
                }
            }else if(currentProgress<0){
                if(currentProgress == minProgress){
                    circleY = getHeight() - circleRadius;
                }else{
                    // A negative progress gives a negative offset, so subtracting it moves the
                    // knob below the centre: -25 gives 150 + 65 = 215.
                    circleY = (int)(((double)currentProgress/maxProgress)*maxScrollHeight);
                    circleY = getHeight()/2 - circleY;
                }
            }else{
                circleY = getHeight()/2;
            }
            //用于绘制圆角
            if (circleY > getHeight() >> 1) {
                roundRectF.top = (getHeight() >> 1) - circleRadius;
                roundRectF.bottom = circleY + circleRadius;
            } else {
                roundRectF.top = circleY - circleRadius;
                roundRectF.bottom = (getHeight() >> 1) + circleRadius;
            }
            mPaint.setColor(maxCircleColor);
            canvas.drawRoundRect(roundRectF, circleRadius, circleRadius, mPaint);
            mPaint.setColor(minCircleColor);
            canvas.drawCircle(circleX,circleY,circleRadius>>1,mPaint);
            // A full-width band two radii tall around the knob; the touch handling in this view
            // does not read it.
            circleRect.left = 0;
            circleRect.right = getWidth();
            circleRect.top = circleY - circleRadius;
            circleRect.bottom = circleY + circleRadius;
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        // Only redraws; currentProgress is not re-clamped to the new bound.
        invalidate();
    }

    public int getMinProgress() {
        return minProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
        invalidate();
    }

    /**
     * Clamps to [minProgress, maxProgress]. The knob moves to the new value on the next draw, or
     * once the finger is lifted while a drag is running (see isDragScroll).
     */
    public void setCurrentProgress(int currentProgress) {
        if(currentProgress > maxProgress){
            currentProgress = maxProgress;
        }else if(currentProgress<minProgress){
            currentProgress = minProgress;
        }
        this.currentProgress = currentProgress;
        invalidate();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    private void drawBg(Canvas canvas){
        barHeight = getHeight();
        barWidth = getWidth();
        bgRectF.left = 0;
        bgRectF.right = barWidth;
        bgRectF.top = 0;
        bgRectF.bottom = barHeight;
        mPaint.setColor(bgColor);
        // A corner radius of half the width makes the track's top and bottom semicircular.
        canvas.drawRoundRect(bgRectF,barWidth/2,barWidth/2,mPaint);
    }

}
