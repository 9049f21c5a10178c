/*
 * Mutable holder of icon ID, title and group for one effect entry; values are stored as given.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * An effect entry: icon, title and group (0 base, 1 film).
 */
public class SpecialEffectsBean {
    private int iconID;
    private String titleName;
    /**
     * Only 0 and 1 are named in the class comment; other ints are not rejected.
     */
    private int type;

    public SpecialEffectsBean() {
    }

    /**
     * Takes all three values with no checks.
     */
    public SpecialEffectsBean(int iconID, String titleName, int type) {
        this.iconID = iconID;
        this.titleName = titleName;
        this.type = type;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
