/*
 * Mutable record of one subtitle carrying two sets of timing fields, a nested text box and
 * placement, all through plain accessors. The constructor fills content, the in and out points and
 * duration; insertTime, endTime, textInfo and placement stay at defaults until set. No field is
 * derived from another.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * A subtitle of a draft: its text, times (ms), text box and place; tag holds the live SDK layer and is not saved.
 */
public class SubtitleInfoEntity {
    private String content;
    /**
     * inPoint and outPoint sit beside insertTime and endTime; the class never syncs the pairs, so
     * a writer that changes one pair leaves the other as it was.
     */
    private long inPoint;
    private long outPoint;
    /**
     * null until setTextInfo runs; the getter returns the same TextInfo, so edits through it
     * change this subtitle.
     */
    private TextInfo textInfo;
    private long insertTime;
    private long duration;
    private long endTime;
    private float x;
    private float y;
    private float width;
    private float height;
    private float rotation;
    /**
     * transient keeps it out of Java serialization; it is returned as a bare Object.
     */
    private transient Object tag;

    public SubtitleInfoEntity() {
    }

    /**
     * Argument order is content, inPoint, outPoint, duration; swapping the two middle longs
     * compiles but stores them reversed.
     */
    public SubtitleInfoEntity(String content, long inPoint, long outPoint, long duration) {
        this.content = content;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
        this.duration = duration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getInPoint() {
        return inPoint;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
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
