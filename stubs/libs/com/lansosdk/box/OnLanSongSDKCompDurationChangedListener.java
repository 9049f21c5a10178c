// Stand-in for LanSong's SDK listener (com.lansosdk.box): see LSOConcatCompositionView.
package com.lansosdk.box;

public interface OnLanSongSDKCompDurationChangedListener {
    void onLanSongSDKDurationChanged(long durationUs);
}
