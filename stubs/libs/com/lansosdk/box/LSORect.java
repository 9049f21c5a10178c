// Stand-in for LanSong's SDK (com.lansosdk.box): a rectangle (x, y, width, height).
package com.lansosdk.box;

public class LSORect {
    public float x;
    public float y;
    public float width;
    public float height;

    public LSORect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
