/*
 * Makes a SPECIAL_EFFECT entry of the effect track and keeps videoPosition, the index of the clip
 * it belongs to. The timing comes from the base constructor, and the index never changes.
 */
package com.selranor.bottomtrackviewlib.entity;

import com.selranor.bottomtrackviewlib.effect.EffectTrackView;

/**
 * A special-effect entry of the effect track (ms), on the clip at videoPosition.
 */
public class SpecialEffectEntity extends EffectTrackInfoEntity {
    private final int videoPosition;

    public SpecialEffectEntity(long insertTime, long endTime, int videoPosition) {
        super(EffectTrackView.EffectType.SPECIAL_EFFECT, insertTime, endTime);
        this.videoPosition = videoPosition;
    }

    public int getVideoPosition() {
        return videoPosition;
    }
}
