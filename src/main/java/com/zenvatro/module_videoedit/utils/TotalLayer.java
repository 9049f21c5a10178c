/*
 * Wraps one timeline element of the editing SDK so callers can treat all kinds alike. Each
 * constructor stores one of an LSOLayer, an LSOAudioLayer or an LSOEffect, and the effect is
 * paired with its influence layer. The constructor also fixes type to the matching Constant value.
 * getStartTime and getDurationTime then switch on type to read the value from whichever object is
 * stored, and a lock flag is kept alongside it.
 */
package com.zenvatro.module_videoedit.utils;

import com.zenvatro.module_videoedit.config.Constant;
import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOEffect;
import com.lansosdk.box.LSOLayer;

public class TotalLayer {

    /**
     * 锁定
     */
    private boolean layerLock;
    /**
     * Set only by the constructor, with no setter. It decides which object field the constructor
     * filled and which one the time getters read.
     */
    private int type;
    private LSOLayer lsoLayer;
    private LSOAudioLayer lsoAudioLayer;
    private LSOEffect lsoEffect;
    private LSOLayer influenceLayer;
    /**
     * Both fields are overwritten on every getStartTime or getDurationTime call. Each call fetches
     * the value again from the wrapped SDK object rather than reusing what was stored.
     */
    private long startTime;
    private long durationTime;

    public TotalLayer(LSOLayer lsoLayer) {
        layerLock = false;
        this.lsoLayer = lsoLayer;
        type = Constant.LAYER_TYPE_BITMAP_AND_TEXT;

    }

    public TotalLayer(LSOAudioLayer lsoAudioLayer) {
        layerLock = false;
        this.lsoAudioLayer = lsoAudioLayer;
        type = Constant.LAYER_TYPE_AUDIO;

    }
    public TotalLayer(LSOEffect lsoEffect,LSOLayer influenceLayer) {
        layerLock = false;
        this.lsoEffect = lsoEffect;
        this.influenceLayer = influenceLayer;
        type = Constant.LAYER_TYPE_EFFECT;
    }


    public LSOLayer getLsoLayer() {
        return lsoLayer;
    }

    public LSOAudioLayer getLsoAudioLayer() {
        return lsoAudioLayer;
    }

    public LSOEffect getLsoEffect() {
        return lsoEffect;
    }

    public int getType() {
        return type;
    }

    public LSOLayer getInfluenceLayer() {
        return influenceLayer;
    }


    /**
     * For an effect, start and duration come from lsoEffect itself, not from influenceLayer.
     */
    public long getStartTime() {
        switch (type){
            case Constant.LAYER_TYPE_BITMAP_AND_TEXT:
                startTime = lsoLayer.getStartTimeOfComp();
                break;
            case Constant.LAYER_TYPE_AUDIO:
                startTime = lsoAudioLayer.getStartTimeOfComp();
                break;
            case Constant.LAYER_TYPE_EFFECT:
                startTime = lsoEffect.getStartTimeOfComp();
                break;
        }
        return startTime;
    }

    public long getDurationTime() {
        switch (type){
            case Constant.LAYER_TYPE_BITMAP_AND_TEXT:
                durationTime = lsoLayer.getDisplayDurationUs();
                break;
            case Constant.LAYER_TYPE_AUDIO:
                durationTime = lsoAudioLayer.getDisplayDurationUs();
                break;
            case Constant.LAYER_TYPE_EFFECT:
                durationTime = lsoEffect.getDisplayDurationUs();
                break;
        }
        return durationTime;
    }

    public boolean isLayerLock() {
        return layerLock;
    }

    public void setLayerLock(boolean layerLock) {
        this.layerLock = layerLock;
    }
}
