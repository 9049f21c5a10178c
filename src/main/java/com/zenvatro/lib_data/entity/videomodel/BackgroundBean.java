/*
 * Plain mutable holder pairing an icon ID with an index; values are stored and returned unchanged,
 * with no validation.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * A canvas style entry: its icon and position.
 */
public class BackgroundBean {
    private int iconID;
    private int idx;

    public BackgroundBean() {
    }

    /**
     * Neither argument is checked, so negative or duplicate indexes are kept as given.
     */
    public BackgroundBean(int iconID, int idx) {
        this.iconID = iconID;
        this.idx = idx;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

}
