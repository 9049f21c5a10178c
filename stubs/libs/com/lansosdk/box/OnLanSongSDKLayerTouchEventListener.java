// Stand-in for LanSong's SDK listener (com.lansosdk.box): see LSOConcatCompositionView.
package com.lansosdk.box;

public interface OnLanSongSDKLayerTouchEventListener {
    void onLayerTouchDown(LSOLayer layer);
    void onLayerTouchScale(LSOLayer layer, float scaleWidth, float scaleHeight);
    void onLayerTouchRotate(LSOLayer layer, float rotation);
    void onLayerTouchMove(LSOLayer layer, float x, float y);
    void onLayerTouchUp();
    void onLayerTouchRotate3D(LSOLayer layer, float x, float y, float z);
}
