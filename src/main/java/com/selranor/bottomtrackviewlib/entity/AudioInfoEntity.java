/*
 * Holds one audio entry in ms: its file, its place on the timeline and the kept slice between
 * trimIn and trimOut. The entry's end on the timeline is its insert time plus that slice. Only
 * insertTime and the trim pair change after construction, and setTrim checks neither value.
 */
package com.selranor.bottomtrackviewlib.entity;

/**
 * An entry of an audio track (ms): its file, where it is inserted and which part is kept (trims
 * stay within the end it was added with).
 */
public class AudioInfoEntity {
    private final String path;
    private final String name;
    private long insertTime;
    private final long duration;
    private long trimIn;
    private long trimOut;
    private final long maxTrimOut;
    private final Object tag;

    public AudioInfoEntity(String path, String name, long insertTime, long duration, long trimIn, long trimOut, Object tag) {
        this.path = path;
        this.name = name;
        this.insertTime = insertTime;
        this.duration = duration;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
        // maxTrimOut keeps the trimOut given at construction, and setTrim never changes it.
        this.maxTrimOut = trimOut;
        this.tag = tag;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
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

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public void setTrim(long trimIn, long trimOut) {
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    public long getMaxTrimOut() {
        return maxTrimOut;
    }

    public long getCutDuration() {
        return trimOut - trimIn;
    }

    public long getEndTime() {
        // Insert 2000 with trim 500..3500 keeps 3000 ms, so the entry ends at 5000.
        return insertTime + getCutDuration();
    }

    public Object getTag() {
        return tag;
    }
}
