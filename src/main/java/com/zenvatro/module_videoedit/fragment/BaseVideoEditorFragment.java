/*
 * Abstract base for the editor's bottom panels. The hosting code injects a shared composition
 * view, a connect-layer list and an added-layer list through the setters. Subclasses read these
 * protected fields directly, so the setters must run before any subclass handler that uses them.
 */
package com.zenvatro.module_videoedit.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.fenghuajueli.libbasecoreui.mvp.OtherBaseFragment;
import com.zenvatro.module_videoedit.lansongcopy.ConnectLayer;
import com.zenvatro.module_videoedit.utils.TotalLayer;
import com.lansosdk.videoeditor.LSOConcatCompositionView;

import java.util.List;

public abstract class BaseVideoEditorFragment extends OtherBaseFragment {

    protected LSOConcatCompositionView lsoConcatCompositionView;
    //保存组合的数据
    protected List<ConnectLayer> connectLayers;

    public LSOConcatCompositionView getLsoConcatCompositionView() {
        return lsoConcatCompositionView;
    }

    public void setLsoConcatCompositionView(LSOConcatCompositionView lsoConcatCompositionView) {
        this.lsoConcatCompositionView = lsoConcatCompositionView;
    }

    protected List<TotalLayer> addedLayers;

    public void setConnectLayers(List<ConnectLayer> connectLayers) {
        this.connectLayers = connectLayers;
    }


    public void setAddedLayers(List<TotalLayer> addedLayers) {
        this.addedLayers = addedLayers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Shows a short toast through ToastUtils; subclasses use it to report failed operations.
     */
    public void showToast(String txt) {
        ToastUtils.showShort(txt);
    }

}
