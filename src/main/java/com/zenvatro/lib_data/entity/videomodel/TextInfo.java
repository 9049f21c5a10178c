/*
 * Mutable holder of one subtitle text box's content, style, geometry and ordering. Geometry lives
 * in a RectF created with the object, the two ratios sit beside it, and angle and z order are
 * stored as given with no checks.
 */
package com.zenvatro.lib_data.entity.videomodel;

import android.graphics.RectF;

/**
 * A subtitle's text box as ArbitraryTextView edits it: text, style, rectangle in view pixels, view-to-composition ratios, angle and z order.
 */
public class TextInfo {
    private String content;
    /**
     * Created eagerly so getTextRectf never returns null unless null is set; a new RectF has all
     * four edges at 0.
     */
    private RectF textRectf = new RectF();
    /**
     * Both ratios start at 0, so any size scaled by them reads 0 until they are set.
     */
    private float conversionWidthRatio;
    private float conversionHeightRatio;
    private float totalAngle;
    private int zValue;
    /**
     * Starts at 0xFFFFFFFF, opaque white as an ARGB int; the other colours start at 0, fully
     * transparent.
     */
    private int textColor = 0xFFFFFFFF;
    private int borderColor;
    private int borderWidth;
    private int shadowColor;
    private int backgroundColor;
    /**
     * Starts at 255 and is not range-checked.
     */
    private int textAlpha = 255;
    /**
     * Starts at 48f; no unit is fixed here.
     */
    private float textSize = 48f;

    public TextInfo() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the live RectF, so calling set or offset on it changes this TextInfo without a
     * setter call.
     */
    public RectF getTextRectf() {
        return textRectf;
    }

    /**
     * Keeps the caller's instance rather than copying it, so later changes to that RectF show up
     * here.
     */
    public void setTextRectf(RectF textRectf) {
        this.textRectf = textRectf;
    }

    public float getConversionWidthRatio() {
        return conversionWidthRatio;
    }

    public void setConversionWidthRatio(float conversionWidthRatio) {
        this.conversionWidthRatio = conversionWidthRatio;
    }

    public float getConversionHeightRatio() {
        return conversionHeightRatio;
    }

    public void setConversionHeightRatio(float conversionHeightRatio) {
        this.conversionHeightRatio = conversionHeightRatio;
    }

    public float getTotalAngle() {
        return totalAngle;
    }

    public void setTotalAngle(float totalAngle) {
        this.totalAngle = totalAngle;
    }

    public int getZValue() {
        return zValue;
    }

    public void setZValue(int zValue) {
        this.zValue = zValue;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
