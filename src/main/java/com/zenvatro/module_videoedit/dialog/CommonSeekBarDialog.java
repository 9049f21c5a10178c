/*
 * Reusable slider dialog: the caller supplies the title, range, step and start value. Every change
 * is sent to the listener as it happens and kept in selectData. It reuses the speed dialog's
 * layout and also fills in a label for the maximum. Cancel and confirm add nothing beyond the base
 * class behaviour.
 */
package com.zenvatro.module_videoedit.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selranor.bottomtrackviewlib.utils.NumsUtils;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

public class CommonSeekBarDialog extends BaseVideoEditorDialog<Float> {

    @BindView(R2.id.speedRangeSeekBar)
    RangeSeekBar speedRangeSeekBar;
    @BindView(R2.id.tvCurrentSpeed)
    TextView tvCurrentSpeed;
    @BindView(R2.id.tvMax)
    TextView tvMax;
    private float currentValue;
    private float min;
    private float max;
    /**
     * Step size passed to setRange together with min and max.
     */
    private float interValue;
    private String dialogName = "";


    public CommonSeekBarDialog(Context context, String dialogName, float min, float max, float interValue, float currentValue) {
        super(context);
        this.dialogName = dialogName;
        this.min = min;
        this.max = max;
        this.currentValue = currentValue;
        this.interValue = interValue;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_change_speed_select_layout;
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The range is set before setProgress, so the start value is applied against the new
        // range. The listener is attached last, so the start value is never reported.
        speedRangeSeekBar.setRange(min, max, interValue);
        // Labels use float concatenation: a currentValue of 50 shows "50.0", and a max of 100
        // shows "100.0".
        tvCurrentSpeed.setText(currentValue + "");
        tvMax.setText(max + "");
        speedRangeSeekBar.setProgress(currentValue);
        speedRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                float value = NumsUtils.formatTwoDecimal(leftValue);
                tvCurrentSpeed.setText(value + "");
                selectData = value;
                if (baseEditorDialogListener != null) {
                    // The position is fixed at 0 here; only the value carries information.
                    baseEditorDialogListener.onSelected(0, value);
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
        return dialogName;
    }

    @Override
    public void clickCancel() {
        super.clickCancel();
    }

    @Override
    public void clickConfirm() {
        super.clickConfirm();
    }
}
