/*
 * Dubbing editor screen on top of the shared video editor base: it supplies a bottom panel
 * fragment found by ARouter route and a title string, and after the base preview starts it calls
 * setAllLayerNotTouch.
 */
package com.zenvatro.module_videoedit.activity.dubbing;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.activity.BaseVideoEditorActivity;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.module_videoedit.fragment.dubbing.VideoDubbingBottomFragment;

public class VideoDubbingEditorActivity extends BaseVideoEditorActivity {

    private VideoDubbingBottomFragment videoDubbingBottomFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void startPreview() {
        super.startPreview();
        // Runs only after super.startPreview() returns, so it follows everything the base preview
        // step does.
        setAllLayerNotTouch();
    }

    @Override
    public BaseVideoEditorFragment initBottomFragment() {
        // The cast throws ClassCastException if the route yields another type; the instance is
        // kept in the field and also handed to the base class.
        videoDubbingBottomFragment =  (VideoDubbingBottomFragment) ARouter.getInstance().build("/videoedit/VIDEO_FRAGMENT_DUBBING").navigation();
        return videoDubbingBottomFragment;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.home_item_dubbing);
    }

}
