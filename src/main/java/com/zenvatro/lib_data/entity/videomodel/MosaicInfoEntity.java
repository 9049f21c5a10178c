/*
 * Mutable holder of one mosaic's type, strength and area as floats; nothing here clamps or checks
 * them.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * A clip's mosaic: its type, strength and area.
 */
public class MosaicInfoEntity {
    private int type;
    /**
     * Starts at 0 and is not range-checked.
     */
    private float mosaicRadios;
    /**
     * Area fields start at 0, so a mosaic built only with a type has a zero-sized area until its
     * setters run.
     */
    private float x;
    private float y;
    private float width;
    private float height;

    public MosaicInfoEntity() {
    }

    /**
     * Sets only type; strength and area keep 0.
     */
    public MosaicInfoEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getMosaicRadios() {
        return mosaicRadios;
    }

    public void setMosaicRadios(float mosaicRadios) {
        this.mosaicRadios = mosaicRadios;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

}
