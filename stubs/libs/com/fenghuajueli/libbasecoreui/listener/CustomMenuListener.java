// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): CustomMenuView's clicks.
package com.fenghuajueli.libbasecoreui.listener;

import com.fenghuajueli.libbasecoreui.entity.MenuEntity;

public interface CustomMenuListener {
    void primaryMenuClick(int position, MenuEntity menuEntity);

    void childMenuClick(int position, MenuEntity menuEntity, String oneMenuName);
}
