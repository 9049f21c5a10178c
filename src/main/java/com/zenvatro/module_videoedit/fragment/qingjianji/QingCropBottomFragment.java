/*
 * Bottom panel for trimming a clip: the first entry of the shared clip media list is loaded into a
 * scrolling track view in clip mode, with the selection starting at 0 and ending at the full
 * duration. Moving either slider shows the new start and end as times and cuts the first connected
 * concat video layer to that range. When the clip list is empty, the hosting activity is finished
 * instead.
 */
package com.zenvatro.module_videoedit.fragment.qingjianji;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selranor.bottomtrackviewlib.TrackModel;
import com.selranor.bottomtrackviewlib.clip.ScrollClipVideoTrackView;
import com.selranor.bottomtrackviewlib.interfaces.ClipVideoListener;
import com.selranor.bottomtrackviewlib.utils.TimeUtils;
import com.fenghuajueli.libbasecoreui.utils.SelectMediaDataUtils;
import com.zenvatro.lib_pictureselect.entity.SelectMediaEntity;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;

public class QingCropBottomFragment extends BaseVideoEditorFragment {
    @BindView(R2.id.videoTrackView)
    ScrollClipVideoTrackView videoTrackView;
    @BindView(R2.id.tvCutStartTime)
    TextView tvCutStartTime;
    @BindView(R2.id.tvCutEnnTime)
    TextView tvCutEnnTime;
    private SelectMediaEntity selectMediaEntity;

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        videoTrackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        videoTrackView.setMode(TrackModel.ClipMode.CLIP);
        // An empty clip list means there is nothing to trim, which leads to the finish call in the
        // else branch.
        if (SelectMediaDataUtils.getInstance().getClipMediaList().size() > 0) {
            selectMediaEntity = SelectMediaDataUtils.getInstance().getClipMediaList().get(0);
            // The selection starts as the whole clip, from 0 to its duration, at speed 1.0f,
            // matching the 00:00 start label and the duration end label set below.
            videoTrackView.initInfo(selectMediaEntity.getAndroidQPath(), selectMediaEntity.getDuration(), true, 0, selectMediaEntity.getDuration(), 1.0f);
            tvCutStartTime.setText("00:00");
            tvCutEnnTime.setText(TimeUtils.msecToTime(selectMediaEntity.getDuration()));
            videoTrackView.setClipVideoListener(new ClipVideoListener() {
                @Override
                public void clipLeftSliderChange(long leftSliderTime, long startTime, long endTime, long selectMediaEntityTime, long time) {
                    // Sliders can move before layers are attached; while connectLayers is null
                    // only this early return runs and the labels stay unchanged.
                    if (connectLayers == null) return;
                    tvCutStartTime.setText(TimeUtils.msecToTime(startTime));
                    tvCutEnnTime.setText(TimeUtils.msecToTime(endTime));
                    // Slider times are milliseconds and setCutDurationUs takes microseconds, so
                    // each value is multiplied by 1000; for example 1500 ms becomes 1500000 us.
                    connectLayers.get(0).getLsoConcatVideoLayer().setCutDurationUs(startTime * 1000, endTime * 1000);
                }

                @Override
                public void clipRightSliderChange(long rightSliderTime, long startTime, long endTime, long selectMediaEntityTime, long time) {
                    if (connectLayers == null) return;
                    tvCutStartTime.setText(TimeUtils.msecToTime(startTime));
                    tvCutEnnTime.setText(TimeUtils.msecToTime(endTime));
                    connectLayers.get(0).getLsoConcatVideoLayer().setCutDurationUs(startTime * 1000, endTime * 1000);
                }

                // In CLIP mode only the two clip slider callbacks act, and the crop and split
                // callbacks are left empty.
                @Override
                public void cropFirstLeftSliderChange(long leftSliderTime, long startTime, long endTime, long selectMediaEntityTime, long time) {

                }

                @Override
                public void cropFirstRightSliderChange(long rightSliderTime, long startTime, long endTime, long selectMediaEntityTime, long time) {

                }

                @Override
                public void cropSecondLeftSliderChange(long leftSliderTime, long startTime, long endTime, long selectMediaEntityTime, long time) {

                }

                @Override
                public void cropSecondRightSliderChange(long rightSliderTime, long startTime, long endTime, long selectMediaEntityTime, long time) {

                }

                @Override
                public void splitFirstSliderChange(long viewLeft, long startTime, long selectMediaEntityTime, long endTime, long time) {

                }

                @Override
                public void splitSecondSliderChange(long viewLeft, long startTime, long selectMediaEntityTime, long endTime, long time) {

                }
            });
        } else {
            // Closing the activity leaves the user with no empty trimming screen.
            getActivity().finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_qing_crop;
    }
}
