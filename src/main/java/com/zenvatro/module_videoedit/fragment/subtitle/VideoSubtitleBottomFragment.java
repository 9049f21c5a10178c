/*
 * Bottom panel with three actions for subtitles: add a new one, change the style, or delete. Setup
 * only binds the views. All three buttons share one click handler that dispatches on view id. New
 * subtitle opens a screen by route path through ARouter. The other two actions call the host
 * activity, which must be a VideoSubtitleEditorActivity, or the cast fails.
 */
package com.zenvatro.module_videoedit.fragment.subtitle;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.activity.subtitle.VideoSubtitleEditorActivity;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;

public class VideoSubtitleBottomFragment extends BaseVideoEditorFragment {


    @BindView(R2.id.llNewSubtitle)
    LinearLayout llNewSubtitle;

    @BindView(R2.id.llSubtitleStyle)
    LinearLayout llSubtitleStyle;

    @BindView(R2.id.llDelete)
    LinearLayout llDelete;

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_subtitle_bottom;
    }

    /**
     * The three ids are routed to one handler; an id without a matching branch below would do
     * nothing.
     */
    @OnClick(
            {   R2.id.llNewSubtitle,
                    R2.id.llSubtitleStyle,
                    R2.id.llDelete,
            }
    )
    public void onClick(View view) {
        // The route path string has to match a registered ARouter destination, or navigation finds
        // no target.
        if (view.getId() == R.id.llNewSubtitle) {
            //跳转到导入字幕Activity
            ARouter.getInstance().build("/videoedit/AddHomeSubtitleActivity").navigation();
        } else if (view.getId() == R.id.llSubtitleStyle) {
            //字幕样式
            ((VideoSubtitleEditorActivity)getActivity()).changeSubtitleStyle();
        } else if(view.getId()==R.id.llDelete){
            ((VideoSubtitleEditorActivity)getActivity()).deleteSubtitle();
        }
    }
}
