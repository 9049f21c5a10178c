// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): the media picked for the editors.
package com.fenghuajueli.libbasecoreui.utils;

import com.zenvatro.lib_pictureselect.entity.SelectMediaEntity;

import java.util.List;

public class SelectMediaDataUtils {
    private static final SelectMediaDataUtils INSTANCE = new SelectMediaDataUtils();
    private List<SelectMediaEntity> clipMediaList;

    public static SelectMediaDataUtils getInstance() {
        return INSTANCE;
    }

    public List<SelectMediaEntity> getClipMediaList() {
        return clipMediaList;
    }

    public void setClipMediaList(List<SelectMediaEntity> clipMediaList) {
        this.clipMediaList = clipMediaList;
    }
}
