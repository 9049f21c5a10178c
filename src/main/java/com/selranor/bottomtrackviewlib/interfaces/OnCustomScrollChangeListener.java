/*
 * Reports a leftward or rightward scroll with its new offsets.
 */
package com.selranor.bottomtrackviewlib.interfaces;

public interface OnCustomScrollChangeListener {
    void onLeftScroll(int newScrollX, int newScrollY);

    void onRightScroll(int newScrollX, int newScrollY);
}
