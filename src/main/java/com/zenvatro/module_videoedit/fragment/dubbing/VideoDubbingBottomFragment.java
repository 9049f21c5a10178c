/*
 * Bottom panel of the dubbing editor with three entries: recording audio, extracting music and
 * choosing local music. One handler routes clicks by view id: the first two delegate to the
 * hosting activity, and the third opens the music selection route.
 */
package com.zenvatro.module_videoedit.fragment.dubbing;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.activity.dubbing.VideoDubbingEditorActivity;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;

public class VideoDubbingBottomFragment extends BaseVideoEditorFragment {


    @BindView(R2.id.llRecordAudio)
    LinearLayout llRecordAudio;
    @BindView(R2.id.llExtractMusic)
    LinearLayout llExtractMusic;
    @BindView(R2.id.llLocalMusic)
    LinearLayout llLocalMusic;


    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
    }

    @OnClick({R2.id.llRecordAudio, R2.id.llExtractMusic, R2.id.llLocalMusic})
    public void onClick(View view) {
        // The casts assume the fragment sits inside VideoDubbingEditorActivity; any other host
        // makes these two clicks throw ClassCastException.
        if (view.getId() == R.id.llRecordAudio) {
            ((VideoDubbingEditorActivity) getActivity()).checkRecordPermission();

        } else if (view.getId() == R.id.llExtractMusic) {
            ((VideoDubbingEditorActivity) getActivity()).goExtractMusic();
        } else if (view.getId() == R.id.llLocalMusic) {
            // Navigation goes by route path string, so this text must match the path registered
            // for the target activity.
            ARouter.getInstance().build("/videoedit/SelectMusicActivity").navigation();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_dubbing_bottom;
    }

}
