/*
 * Subtitle editor screen on top of the shared video editor base: it supplies a bottom panel
 * fragment found by ARouter route and a title string. After the base preview starts, it locks the
 * concatenated video layer of each connect layer instead of calling setAllLayerNotTouch.
 */
package com.zenvatro.module_videoedit.activity.subtitle;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.activity.BaseVideoEditorActivity;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.module_videoedit.fragment.subtitle.VideoSubtitleBottomFragment;
import com.zenvatro.module_videoedit.lansongcopy.ConnectLayer;

public class VideoSubtitleEditorActivity extends BaseVideoEditorActivity {

    private VideoSubtitleBottomFragment videoSubtitleBottomFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void startPreview() {
        super.startPreview();
        // Only the layers reached through connectLayers are changed here: each has touch turned
        // off, its touching flag cleared and its selection dropped, after the base preview step
        // has run.
        for (ConnectLayer connectLayer : connectLayers) {
            connectLayer.getLsoConcatVideoLayer().setTouchEnable(false);
            connectLayer.getLsoConcatVideoLayer().setTouching(false);
            connectLayer.getLsoConcatVideoLayer().setSelected(false);
        }
    }

    @Override
    public BaseVideoEditorFragment initBottomFragment() {
        // The route result is cast to the subtitle panel type, which throws ClassCastException if
        // the route resolves to another type.
        videoSubtitleBottomFragment =  (VideoSubtitleBottomFragment) ARouter.getInstance().build("/videoedit/VIDEO_FRAGMENT_SUBTITLE").navigation();
        return videoSubtitleBottomFragment;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.home_item_subtitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
