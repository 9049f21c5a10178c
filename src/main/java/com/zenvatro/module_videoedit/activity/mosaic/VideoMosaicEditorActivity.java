/*
 * Mosaic editor screen on top of the shared video editor base: it supplies a bottom panel fragment
 * found by ARouter route and a title string, and after the base preview starts it calls
 * setAllVideoLayerNotTouch.
 */
package com.zenvatro.module_videoedit.activity.mosaic;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.activity.BaseVideoEditorActivity;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.module_videoedit.fragment.mosaic.VideoMosaicBottomFragment;

public class VideoMosaicEditorActivity extends BaseVideoEditorActivity {

    private VideoMosaicBottomFragment videoMosaicBottomFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void startPreview() {
        super.startPreview();
        // Unlike the sibling editors, which call setAllLayerNotTouch, this one calls
        // setAllVideoLayerNotTouch, after the base preview step.
        setAllVideoLayerNotTouch();
    }

    @Override
    public BaseVideoEditorFragment initBottomFragment() {
        // The route result is cast to the mosaic panel type, which throws ClassCastException if
        // the route resolves to another type.
        videoMosaicBottomFragment =  (VideoMosaicBottomFragment) ARouter.getInstance().build("/videoedit/VIDEO_FRAGMENT_MOSAIC").navigation();
        return videoMosaicBottomFragment;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.home_item_mosaic);
    }

}
