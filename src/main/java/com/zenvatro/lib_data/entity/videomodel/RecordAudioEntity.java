/*
 * Mutable record of one recording with plain accessors; it mirrors MusicInfoEntity field for field
 * but shares no code with it, so a change to one is not carried to the other.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * A recording: its file, times (ms) and volume; tag holds the live SDK layer and is not saved.
 */
public class RecordAudioEntity {
    private String path;
    private long insertTime;
    /**
     * Times start at 0 or as given to the constructor and are never compared, so an inconsistent
     * cut is stored unchanged.
     */
    private long duration;
    private long cutStartTime;
    private long cutEndTime;
    /**
     * Starts at 1f, not 0.
     */
    private float volume = 1f;
    /**
     * transient keeps it out of Java serialization; it is returned as a bare Object that callers
     * must cast.
     */
    private transient Object tag;

    public RecordAudioEntity() {
    }

    public RecordAudioEntity(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public long getCutStartTime() {
        return cutStartTime;
    }

    public void setCutStartTime(long cutStartTime) {
        this.cutStartTime = cutStartTime;
    }

    public long getCutEndTime() {
        return cutEndTime;
    }

    public void setCutEndTime(long cutEndTime) {
        this.cutEndTime = cutEndTime;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

}
