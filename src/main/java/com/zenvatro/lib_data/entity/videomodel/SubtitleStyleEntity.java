/*
 * Mutable holder of a subtitle's text and styling ints; values are stored as given with no range
 * checks.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * A subtitle style chosen in the style dialog.
 */
public class SubtitleStyleEntity {
    private String content;
    /**
     * styleColor and textColor start as 0xFFFFFFFF, which as an Android ARGB int is opaque white.
     */
    private int styleColor = 0xFFFFFFFF;
    private int textColor = 0xFFFFFFFF;
    /**
     * Colours without an initializer start at 0, which as an ARGB int is fully transparent.
     */
    private int bolderColor;
    private int shadowColor;
    private int backgroundColor;
    /**
     * Starts at 0; negative widths are not rejected.
     */
    private int bolderWidth;
    /**
     * Starts at 255 while the other plain ints start at 0; it is a separate int, not the alpha
     * byte of any colour field.
     */
    private int alphaValue = 255;

    public SubtitleStyleEntity() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStyleColor() {
        return styleColor;
    }

    public void setStyleColor(int styleColor) {
        this.styleColor = styleColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBolderColor() {
        return bolderColor;
    }

    public void setBolderColor(int bolderColor) {
        this.bolderColor = bolderColor;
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

    public int getBolderWidth() {
        return bolderWidth;
    }

    public void setBolderWidth(int bolderWidth) {
        this.bolderWidth = bolderWidth;
    }

    public int getAlphaValue() {
        return alphaValue;
    }

    public void setAlphaValue(int alphaValue) {
        this.alphaValue = alphaValue;
    }

}
