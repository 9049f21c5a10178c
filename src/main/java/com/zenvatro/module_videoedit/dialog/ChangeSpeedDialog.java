/*
 * Edits the playback speed of one clip layer, which ComposeLayerManager looks up by position when
 * the dialog is constructed. initView seeds the seek bar and label from the layer's current speed.
 * It then writes each changed value straight into the layer, so the preview follows the slider.
 * Cancel writes the starting speed back. Confirm keeps what the layer already has, and the last
 * value is in selectData.
 */
package com.zenvatro.module_videoedit.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selranor.bottomtrackviewlib.utils.NumsUtils;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.utils.ComposeLayerManager;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lansosdk.box.LSOLayer;

public class ChangeSpeedDialog extends BaseVideoEditorDialog<Float> {

    @BindView(R2.id.speedRangeSeekBar)
    RangeSeekBar speedRangeSeekBar;
    @BindView(R2.id.tvCurrentSpeed)
    TextView tvCurrentSpeed;
    /**
     * Speed read in initView, used to undo on cancel. It stays 0 when there is no layer, but
     * cancel then skips the write.
     */
    private float currentSpeed;
    private int videoPosition;
    /**
     * Looked up once in the constructor. If it is null, the slider and label still work but no
     * layer is changed.
     */
    private LSOLayer currentLayer;

    public ChangeSpeedDialog(Context context,int videoPosition) {
        super(context);
        this.videoPosition=videoPosition;
        currentLayer = ComposeLayerManager.getInstance().getCurrentLayer(videoPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_change_speed_select_layout;
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        if (currentLayer != null) {
            currentSpeed = currentLayer.getVideoSpeed();
            speedRangeSeekBar.setProgress(currentSpeed);
            // String concatenation of a float shows a speed of 1 as "1.0".
            tvCurrentSpeed.setText(currentSpeed + "");
        }
        speedRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left thumb value is read; rightValue is ignored.
                float speed = NumsUtils.formatTwoDecimal(leftValue);
                tvCurrentSpeed.setText(speed + "");
                selectData = speed;
                // Drags and set values alike are written to the layer. The listener is attached
                // after the initial setProgress, so that call writes nothing.
                if (currentLayer != null) {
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
    public String getTitle() {
        return mContext.getString(R.string.vtm_editor_erji_biansu);
    }

    @Override
    public void clickCancel() {
        if (currentLayer != null) {
            currentLayer.setVideoSpeed(currentSpeed);
        }
        super.clickCancel();
    }

    @Override
    public void clickConfirm() {
        super.clickConfirm();
    }
}
