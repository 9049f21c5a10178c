/*
 * Holds one effect-track entry in ms, typed by EffectTrackView.EffectType. It has a timeline start
 * plus a cut window into its own length, and the window's width sets where the entry ends.
 * Subclasses only fix the type and add their own fields.
 */
package com.selranor.bottomtrackviewlib.entity;

import com.selranor.bottomtrackviewlib.effect.EffectTrackView;

/**
 * An entry of the effect track (ms): where it is inserted and which part of its length (when added)
 * is kept; tag holds the caller's object (an SDK layer).
 */
public class EffectTrackInfoEntity {
    private final EffectTrackView.EffectType effectType;
    private long insertTime;
    private long cutStartTime;
    private long cutEndTime;
    private final long length;
    private Object tag;

    public EffectTrackInfoEntity(EffectTrackView.EffectType effectType, long insertTime, long endTime) {
        this.effectType = effectType;
        this.insertTime = insertTime;
        this.cutStartTime = 0;
        // Insert 1000 and end 4000 give a cut of 0..3000 and a length of 3000. An end before the
        // insert clamps to an empty entry.
        this.cutEndTime = Math.max(0, endTime - insertTime);
        this.length = cutEndTime;
    }

    public EffectTrackView.EffectType getEffectType() {
        return effectType;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public long getCutStartTime() {
        return cutStartTime;
    }

    public long getCutEndTime() {
        return cutEndTime;
    }

    public void setCut(long cutStartTime, long cutEndTime) {
        // Neither value is checked against the other or against length.
        this.cutStartTime = cutStartTime;
        this.cutEndTime = cutEndTime;
    }

    public long getLength() {
        return length;
    }

    public long getCutDuration() {
        return cutEndTime - cutStartTime;
    }

    public long getEndTime() {
        // While the cut is unchanged, this gives back the endTime passed to the constructor.
        return insertTime + getCutDuration();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
