// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): a list item click.
package com.fenghuajueli.libbasecoreui.listener;

public interface OnListClickListener<T> {
    void itemClick(int position, T item);
}
