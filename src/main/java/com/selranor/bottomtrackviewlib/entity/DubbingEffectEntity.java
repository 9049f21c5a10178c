/*
 * Makes an effect-track entry typed DUBBING. Its kept span is endTime minus insertTime, as the
 * base constructor sets it.
 */
package com.selranor.bottomtrackviewlib.entity;

import com.selranor.bottomtrackviewlib.effect.EffectTrackView;

/**
 * A Dubbing entry of the effect track (ms).
 */
public class DubbingEffectEntity extends EffectTrackInfoEntity {
    public DubbingEffectEntity(long insertTime, long endTime) {
        super(EffectTrackView.EffectType.DUBBING, insertTime, endTime);
    }
}
