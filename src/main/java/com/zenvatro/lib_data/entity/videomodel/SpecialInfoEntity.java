/*
 * Mutable record of one effect on a clip, collected in ClipInfoEntity's effect list through
 * addEffect.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * A special effect on a clip (type 0 base, 1 film): its name and times (ms).
 */
public class SpecialInfoEntity {
    private int type;
    private String name;
    /**
     * insertTime, duration and endTime are separate fields that start at 0; none is computed from
     * the others, so if they must agree the caller keeps them in step.
     */
    private long insertTime;
    private long duration;
    private long endTime;

    public SpecialInfoEntity() {
    }

    /**
     * Times stay 0 until set.
     */
    public SpecialInfoEntity(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

}
