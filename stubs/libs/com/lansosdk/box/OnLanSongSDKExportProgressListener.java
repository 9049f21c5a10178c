// Stand-in for LanSong's SDK listener (com.lansosdk.box): see LSOConcatCompositionView.
package com.lansosdk.box;

public interface OnLanSongSDKExportProgressListener {
    void onLanSongSDKExportProgress(long ptsUs, int percent);
}
