/*
 * Mutable holder pairing a filter title with a resource ID; values are kept as given.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * A filter entry: its title and preview.
 */
public class FilterBean {
    private String titleName;
    private int resId;

    public FilterBean() {
    }

    /**
     * No checks: a null title or a 0 resId is stored unchanged.
     */
    public FilterBean(String titleName, int resId) {
        this.titleName = titleName;
        this.resId = resId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

}
