package com.zenvatro.lib_pictureselect.interfaces;

/**
 * Receives the picker's choice.
 */
public interface OnSelectResultListener<T> {
    void onResult(T result);
}
