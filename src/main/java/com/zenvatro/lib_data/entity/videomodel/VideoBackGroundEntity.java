/*
 * Mutable holder of a draft's background where bgType selects which of bgPath, bgResId or bgColor
 * applies; the class never enforces that choice.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * The canvas background of a draft (type 0 picture file, 1 resource, 2 colour).
 */
public class VideoBackGroundEntity {
    private int bgType;
    private String bgPath;
    private int bgResId;
    private int bgColor;

    public VideoBackGroundEntity() {
    }

    /**
     * Sets only the type; bgPath stays null and bgResId and bgColor stay 0, so the matching setter
     * must follow.
     */
    public VideoBackGroundEntity(int bgType) {
        this.bgType = bgType;
    }

    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public String getBgPath() {
        return bgPath;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

}
