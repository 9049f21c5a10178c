/*
 * Mutable holder for one canvas choice, where type decides which of resId, color or path matters;
 * the class itself never enforces that pairing.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * A canvas choice (type 0 style picture, 1 colour, 2 own picture).
 */
public class CanvasSelectInfoEntity {
    private int type;
    private int resId;
    private int color;
    private String path;

    public CanvasSelectInfoEntity() {
    }

    /**
     * Only type is set; resId and color stay 0 and path stays null until their setters run.
     */
    public CanvasSelectInfoEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
