// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): a presenter's view.
package com.fenghuajueli.libbasecoreui.mvp;

public interface BaseView {
}
