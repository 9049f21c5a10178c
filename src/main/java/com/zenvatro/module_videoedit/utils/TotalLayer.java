package com.zenvatro.module_videoedit.utils;

import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOEffect;
import com.lansosdk.box.LSOLayer;

/**
 * Wraps exactly one SDK object, tagged by type: 1001 is a visual layer, 1002 an audio layer, and
 * 1003 an effect together with the layer it applies to. Only the fields for the current type are
 * set; the other getters return null.
 */
public class TotalLayer {

    /**
     * 锁定
     */
    private boolean layerLock;
    private int type;
    private LSOLayer lsoLayer;
    private LSOAudioLayer lsoAudioLayer;
    private LSOEffect lsoEffect;
    private LSOLayer influenceLayer;
    private long startTime;
    private long durationTime;

    public TotalLayer(LSOLayer lsoLayer) {
        layerLock = false;
        this.lsoLayer = lsoLayer;
        type = 1001;

    }

    public TotalLayer(LSOAudioLayer lsoLayer) {
        layerLock = false;
        this.lsoAudioLayer = lsoLayer;
        type = 1002;

    }
    public TotalLayer(LSOEffect lsoLayer,LSOLayer influenceLayer) {
        layerLock = false;
        this.lsoEffect = lsoLayer;
        this.influenceLayer = influenceLayer;
        type = 1003;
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
     * Reads the value fresh from the wrapped SDK object on every call. The field only keeps the
     * last value read.
     */
    public long getStartTime() {
        switch (type){
            case 1001:
                startTime = lsoLayer.getStartTimeOfComp();
                break;
            case 1002:
                startTime = lsoAudioLayer.getStartTimeOfComp();
                break;
            case 1003:
                startTime = lsoEffect.getStartTimeOfComp();
                break;
        }
        return startTime;
    }

    /**
     * Display duration in the SDK's units. The getter's name indicates microseconds.
     */
    public long getDurationTime() {
        switch (type){
            case 1001:
                durationTime = lsoLayer.getDisplayDurationUs();
                break;
            case 1002:
                durationTime = lsoAudioLayer.getDisplayDurationUs();
                break;
            case 1003:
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
