/*
 * Callback contract for an editor dialog: pick, confirm or cancel an item.
 */
package com.zenvatro.module_videoedit.interfaces;

public interface BaseEditorDialogListener<T> {
    void onSelected(int position,T entity);

    void onConfirm(T entity);

    void onCancel();

}
