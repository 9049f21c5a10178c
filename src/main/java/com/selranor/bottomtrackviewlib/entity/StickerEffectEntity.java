/*
 * Makes an effect-track entry typed STICKER, spanning insertTime to endTime through the base
 * constructor, with no fields of its own.
 */
package com.selranor.bottomtrackviewlib.entity;

import com.selranor.bottomtrackviewlib.effect.EffectTrackView;

/**
 * A Sticker entry of the effect track (ms).
 */
public class StickerEffectEntity extends EffectTrackInfoEntity {
    public StickerEffectEntity(long insertTime, long endTime) {
        super(EffectTrackView.EffectType.STICKER, insertTime, endTime);
    }
}
