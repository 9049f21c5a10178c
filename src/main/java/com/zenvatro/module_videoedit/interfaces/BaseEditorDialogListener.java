package com.zenvatro.module_videoedit.interfaces;

/**
 * Callbacks from an editor dialog, each carrying a value of type T.
 */
public interface BaseEditorDialogListener<T> {
    void onSelected(int adapterType,T t);

    void onConfirm(T t);

    void onCancel();

}
