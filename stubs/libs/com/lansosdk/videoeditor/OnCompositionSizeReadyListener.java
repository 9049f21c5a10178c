// Stand-in for LanSong's SDK (com.lansosdk.videoeditor): told when the composition has its size.
package com.lansosdk.videoeditor;

public interface OnCompositionSizeReadyListener {
    void onSizeReady();
}
