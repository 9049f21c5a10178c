/*
 * Bottom panel that shows and changes the playback speed of the first connected video layer
 * through a seek bar. Setup binds the views, reads that layer's current speed into the label and
 * seek bar, then listens for seek bar changes, which update the label and push the new speed to
 * the layer. With no connected layers, the seek bar still moves and updates the label, but no
 * layer is changed.
 */
package com.zenvatro.module_videoedit.fragment.speed;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selranor.bottomtrackviewlib.utils.NumsUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lansosdk.box.LSOLayer;

public class VideoSpeedBottomFragment extends BaseVideoEditorFragment {

    @BindView(R2.id.speedRangeSeekBar)
    RangeSeekBar speedRangeSeekBar;

    @BindView(R2.id.tvCurrentSpeed)
    TextView tvCurrentSpeed;

    @BindView(R2.id.tvMax)
    TextView tvMax;

    /**
     * Speed read from the layer during setup; it is only used to fill the label and the seek bar
     * position.
     */
    private float currentValue;
    /**
     * Stays null when initView finds no connected layer, which is why the change listener checks
     * it before applying a speed.
     */
    private LSOLayer currentLayer;


    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must run first, because every view field below is null until then.
        ButterKnife.bind(this, getContentView());
        LogUtils.d("执行初始化：" + (connectLayers == null ? 0 : connectLayers.size()));
        // connectLayers is inherited; only its first entry's concat video layer is controlled
        // here.
        if (connectLayers != null && connectLayers.size() > 0) {
            currentLayer = connectLayers.get(0).getLsoConcatVideoLayer();
            currentValue = currentLayer.getVideoSpeed();
            tvCurrentSpeed.setText("" +currentValue);
            // The maximum label is fixed text and is not read from the seek bar's configured
            // range.
            tvMax.setText("10.0");
            speedRangeSeekBar.setProgress(currentValue);
        }
        speedRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left thumb value is used; the right value is ignored. The formatted
                // value is the one both shown and applied.
                float speed = NumsUtils.formatTwoDecimal(leftValue);
                ToastUtils.showShort("" +leftValue);
                tvCurrentSpeed.setText(  "" +speed);
                if(currentLayer!=null){
                    currentLayer.setVideoSpeed(speed);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_speed_bottom;
    }
}
