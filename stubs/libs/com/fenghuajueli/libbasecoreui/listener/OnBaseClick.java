// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): a click carrying a value.
package com.fenghuajueli.libbasecoreui.listener;

public interface OnBaseClick<T> {
    void onClick(T data);
}
