// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): a menu entry with its children.
package com.fenghuajueli.libbasecoreui.entity;

import java.util.List;

public class MenuEntity {
    private String name;
    private int iconId;
    private List<MenuEntity> childMenuList;

    public MenuEntity(String name, int iconId) {
        this.name = name;
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public List<MenuEntity> getChildMenuList() {
        return childMenuList;
    }

    public void setChildMenuList(List<MenuEntity> childMenuList) {
        this.childMenuList = childMenuList;
    }
}
