// Stand-in for LanSong's SDK listener (com.lansosdk.box): see LSOConcatCompositionView.
package com.lansosdk.box;

public interface OnLanSongSDKPlayProgressListener {
    void onLanSongSDKPlayProgress(long ptsUs, int percent);
}
