// Part of the stand-in for LanSong's SDK (com.lansosdk.box): what a composition holds: its size,
// the concatenated clips, the bitmap overlays, the audio layers and the background.
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;

public class LSOComposition {
    public int width = 720;
    public int height = 1280;
    /** The preview's size, the space of the mosaic areas (LSORect) as the app fills them. */
    public int viewWidth;
    public int viewHeight;
    public final List<LSOLayer> concatLayers = new ArrayList<>();
    public final List<LSOLayer> overlayLayers = new ArrayList<>();
    public final List<LSOAudioLayer> audioLayers = new ArrayList<>();
    public int backgroundColor = 0xFF000000;
    public String backgroundPath;
    public LSOLayer background;
    /** Told when a clip's speed or cut changes the composition's length. */
    public Runnable onDurationChanged = () -> { };

    public LSOLayer newConcatLayer(LSOAsset asset) {
        LSOLayer layer = new LSOLayer(asset, width, height);
        layer.composition = this;
        return layer;
    }

    /** Places the clips one after another. */
    public void relayout() {
        long t = 0;
        for (LSOLayer layer : concatLayers) {
            layer.compWidth = width;
            layer.compHeight = height;
            layer.startTimeOfComp = t;
            t += layer.displayDurationUs;
        }
    }

    public long getDurationUs() {
        relayout();
        long t = 0;
        for (LSOLayer layer : concatLayers) t += layer.displayDurationUs;
        return t;
    }
}
