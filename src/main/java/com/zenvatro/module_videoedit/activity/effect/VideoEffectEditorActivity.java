/*
 * Effect editor screen on top of the shared video editor base: it supplies a bottom panel fragment
 * found by ARouter route and a title string, and after the base preview starts it calls
 * setAllLayerNotTouch.
 */
package com.zenvatro.module_videoedit.activity.effect;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.activity.BaseVideoEditorActivity;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.module_videoedit.fragment.effect.VideoEffectBottomFragment;

public class VideoEffectEditorActivity extends BaseVideoEditorActivity {

    private VideoEffectBottomFragment videoEffectBottomFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void startPreview() {
        super.startPreview();
        // Placed after super.startPreview() so it follows everything the base preview step has
        // done.
        setAllLayerNotTouch();
    }

    @Override
    public BaseVideoEditorFragment initBottomFragment() {
        // The route result is cast to the effect panel type, which throws ClassCastException if
        // the route resolves to another type.
        videoEffectBottomFragment =  (VideoEffectBottomFragment) ARouter.getInstance().build("/videoedit/VIDEO_FRAGMENT_EFFECY").navigation();
        return videoEffectBottomFragment;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.home_item_effect);
    }

}
