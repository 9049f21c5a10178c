/*
 * Makes an effect-track entry typed WATER_MAKER. Start, cut window and length all come from the
 * base constructor.
 */
package com.selranor.bottomtrackviewlib.entity;

import com.selranor.bottomtrackviewlib.effect.EffectTrackView;

/**
 * A WaterMaker entry of the effect track (ms).
 */
public class WaterMakerEffectEntity extends EffectTrackInfoEntity {
    public WaterMakerEffectEntity(long insertTime, long endTime) {
        super(EffectTrackView.EffectType.WATER_MAKER, insertTime, endTime);
    }
}
