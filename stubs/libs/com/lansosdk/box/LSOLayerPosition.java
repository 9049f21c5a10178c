// Stand-in for LanSong's SDK (com.lansosdk.box): named layer positions.
package com.lansosdk.box;

public enum LSOLayerPosition {
    CENTER, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
}
