package com.zenvatro.module_videoedit.lansongcopy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvatro.lib_data.entity.videomodel.TextInfo;

/**
 * An editable subtitle box over the preview: it shows the text with its style (colour, border,
 * shadow, background, alpha), can be dragged, and hands back the box (TextInfo: rectangle in view
 * pixels, view-to-composition ratios, angle, a z value unique to the box) and the text drawn as a
 * bitmap, which the editors put on the composition as a layer.
 */
public class ArbitraryTextView extends View {
    private static int nextZValue = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextInfo info = new TextInfo();
    private int compWidth;
    private int compHeight;
    private float lastX;
    private float lastY;
    /** A new box placed before the view had its size (from the fallback size): placed again once laid out. */
    private boolean placedUnsized;

    public ArbitraryTextView(Context context) {
        this(context, null);
    }

    public ArbitraryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reset();
    }

    /** Starts a new box (default style, new z value). */
    public void reset() {
        info = new TextInfo();
        info.setZValue(nextZValue++);
        info.setTextSize(24 * getResources().getDisplayMetrics().density);
        info.setBorderWidth(2);
        info.setBorderColor(Color.BLACK);
        invalidate();
    }

    public void setCompSize(int width, int height) {
        compWidth = width;
        compHeight = height;
    }

    public void setContent(String content) {
        info.setContent(content);
        layoutBox(true);
    }

    public void loadTextInfo(TextInfo textInfo) {
        if (textInfo == null) return;
        info = textInfo;
        placedUnsized = false;
        layoutBox(false);
    }

    public TextInfo getTextInfo() {
        layoutBox(false);
        return info;
    }

    public void setTextColor(int color) {
        info.setTextColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        info.setBorderColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        info.setBorderWidth(width);
        layoutBox(false);
    }

    public void setShadowColor(int color) {
        info.setShadowColor(color);
        invalidate();
    }

    public void setBackGroundColor(int color) {
        info.setBackgroundColor(color);
        invalidate();
    }

    /** 0..255 */
    public void setTextAlpha(int alpha) {
        info.setTextAlpha(Math.max(0, Math.min(255, alpha)));
        invalidate();
    }

    private int viewWidth() {
        return getWidth() > 0 ? getWidth() : (compWidth > 0 ? compWidth : 720);
    }

    private int viewHeight() {
        return getHeight() > 0 ? getHeight() : (compHeight > 0 ? compHeight : 1280);
    }

    private float[] textSize() {
        paint.setTextSize(info.getTextSize());
        String text = info.getContent() == null ? "" : info.getContent();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float pad = info.getTextSize() / 4 + info.getBorderWidth();
        return new float[]{Math.max(1, paint.measureText(text)) + 2 * pad, (fm.descent - fm.ascent) + 2 * pad, pad};
    }

    /** Sizes the box to the text; a new text goes at the lower third of the view. */
    private void layoutBox(boolean place) {
        float[] s = textSize();
        RectF r = info.getTextRectf();
        float cx = r.width() > 0 && !place ? r.centerX() : viewWidth() / 2f;
        float cy = r.height() > 0 && !place ? r.centerY() : viewHeight() * 2f / 3f;
        if (r.width() > 0 && place) {
            cx = r.centerX();
            cy = r.centerY();
        }
        if (r.width() <= 0) placedUnsized = getWidth() == 0;
        info.setTextRectf(new RectF(cx - s[0] / 2, cy - s[1] / 2, cx + s[0] / 2, cy + s[1] / 2));
        info.setConversionWidthRatio(compWidth > 0 ? compWidth / (float) viewWidth() : 1f);
        info.setConversionHeightRatio(compHeight > 0 ? compHeight / (float) viewHeight() : 1f);
        invalidate();
    }

    /** The text drawn with its style on a bitmap of the box's size. */
    public Bitmap getTextBitmap() {
        String text = info.getContent();
        if (text == null || text.isEmpty()) return null;
        float[] s = textSize();
        Bitmap bitmap = Bitmap.createBitmap(Math.round(s[0]), Math.round(s[1]), Bitmap.Config.ARGB_8888);
        drawText(new Canvas(bitmap), 0, 0, s);
        return bitmap;
    }

    private void drawText(Canvas canvas, float left, float top, float[] s) {
        String text = info.getContent() == null ? "" : info.getContent();
        if (info.getBackgroundColor() != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(info.getBackgroundColor());
            paint.clearShadowLayer();
            canvas.drawRect(left, top, left + s[0], top + s[1], paint);
        }
        paint.setTextSize(info.getTextSize());
        float baseline = top + s[2] - paint.getFontMetrics().ascent;
        if (info.getBorderWidth() > 0 && info.getBorderColor() != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(info.getBorderWidth() * 2);
            paint.setColor(info.getBorderColor());
            paint.setAlpha(info.getTextAlpha());
            canvas.drawText(text, left + s[2], baseline, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(info.getTextColor());
        paint.setAlpha(info.getTextAlpha());
        if (info.getShadowColor() != 0) paint.setShadowLayer(4, 3, 3, info.getShadowColor());
        else paint.clearShadowLayer();
        canvas.drawText(text, left + s[2], baseline, paint);
        paint.clearShadowLayer();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (placedUnsized) {
            info.setTextRectf(new RectF());
            layoutBox(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (info.getContent() == null) return;
        RectF r = info.getTextRectf();
        canvas.save();
        canvas.rotate(info.getTotalAngle(), r.centerX(), r.centerY());
        drawText(canvas, r.left, r.top, textSize());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return info.getTextRectf().contains(lastX, lastY);
            case MotionEvent.ACTION_MOVE:
                info.getTextRectf().offset(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
