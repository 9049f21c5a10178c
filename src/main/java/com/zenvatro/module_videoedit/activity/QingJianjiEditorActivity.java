/*
 * A video editor screen that reuses BaseVideoEditorActivity and supplies only its bottom panel,
 * its title and an extra preview step. initBottomFragment gets the fragment from the
 * "/videoedit/VIDEO_FRAGMENT_QINGJIANJI" route and keeps it in a field. startPreview runs the base
 * preview and then calls setAllLayerNotTouch.
 */
package com.zenvatro.module_videoedit.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.module_videoedit.fragment.qingjianji.QingCropBottomFragment;

public class QingJianjiEditorActivity extends BaseVideoEditorActivity {

    private QingCropBottomFragment qingCropBottomFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void startPreview() {
        super.startPreview();
        setAllLayerNotTouch();
    }

    @Override
    public BaseVideoEditorFragment initBottomFragment() {
        // The cast assumes the route resolves to a QingCropBottomFragment; any other type throws a
        // ClassCastException here.
        qingCropBottomFragment = (QingCropBottomFragment) ARouter.getInstance().build("/videoedit/VIDEO_FRAGMENT_QINGJIANJI").navigation();
        return qingCropBottomFragment;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.home_item_qingjianji);
    }

}
