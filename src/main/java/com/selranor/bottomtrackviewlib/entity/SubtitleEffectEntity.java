/*
 * Makes a SUBTITLE entry of the effect track. zValue starts at 0 and is set afterwards, since the
 * constructor does not take it.
 */
package com.selranor.bottomtrackviewlib.entity;

import com.selranor.bottomtrackviewlib.effect.EffectTrackView;

/**
 * A subtitle entry of the effect track (ms), known by its text box's z value.
 */
public class SubtitleEffectEntity extends EffectTrackInfoEntity {
    private float zValue;

    public SubtitleEffectEntity(long insertTime, long endTime) {
        super(EffectTrackView.EffectType.SUBTITLE, insertTime, endTime);
    }

    public float getzValue() {
        return zValue;
    }

    public void setzValue(float zValue) {
        this.zValue = zValue;
    }
}
