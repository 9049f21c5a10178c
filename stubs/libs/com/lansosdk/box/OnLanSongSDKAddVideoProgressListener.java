// Stand-in for LanSong's SDK listener (com.lansosdk.box): see LSOConcatCompositionView.
package com.lansosdk.box;

public interface OnLanSongSDKAddVideoProgressListener {
    void onAddVideoProgress(int index, int count, int percent);
    void onAddVideoCompleted(java.util.List<LSOLayer> layers, boolean isSuccess);
}
