/*
 * Mutable record of one sticker's selection, timing, placement and live object, read and written
 * through plain accessors. The persistent fields are stored as given with no validation, while tag
 * carries a runtime object that callers cast back to their own type.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * A sticker of a draft: its tab (type) and index, times (ms) and place; tag holds the live SDK layer and is not saved.
 */
public class StickerInfoEntity {
    private int type;
    /**
     * Stored without a bounds check, so an index outside its tab is kept.
     */
    private int stickerPosition;
    /**
     * insertTime, duration and endTime are independent and start at 0; nothing recomputes endTime
     * when the other two change.
     */
    private long insertTime;
    private long duration;
    private long endTime;
    /**
     * Placement fields start at 0, so a sticker built with the two-argument constructor has no
     * size until setWidth and setHeight run.
     */
    private float x;
    private float y;
    private float width;
    private float height;
    private float rotation;
    /**
     * transient keeps it out of Java serialization; it starts null.
     */
    private transient Object tag;

    public StickerInfoEntity() {
    }

    public StickerInfoEntity(int type, int stickerPosition) {
        this.type = type;
        this.stickerPosition = stickerPosition;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStickerPosition() {
        return stickerPosition;
    }

    public void setStickerPosition(int stickerPosition) {
        this.stickerPosition = stickerPosition;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

}
