/*
 * Edits the mosaic of one video layer, which ComposeLayerManager supplies by position when the
 * dialog is built. Two tabs switch between a blur panel and a pixel panel. Each panel's seek bar
 * writes its two-decimal value to the layer's first mosaic rectangle, shows it in a label and
 * notifies the base listener. Every layer is locked in initView and unlocked on dismiss. Cancel
 * disables the mosaic rectangle and confirm re-enables touch on the layer, each before the base
 * handling runs.
 */
package com.zenvatro.module_videoedit.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selranor.bottomtrackviewlib.utils.NumsUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.lib_data.entity.videomodel.MosaicInfoEntity;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.StickerTabAdapter;
import com.zenvatro.module_videoedit.utils.ComposeLayerManager;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lansosdk.box.LSOLayer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MosaicSettingDialog extends BaseVideoEditorDialog<MosaicInfoEntity> {
    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.blurContainer)
    LinearLayout blurContainer;
    @BindView(R2.id.pixContainer)
    LinearLayout pixContainer;
    @BindView(R2.id.blurRangeSeekBar)
    RangeSeekBar blurRangeSeekBar;
    @BindView(R2.id.pixRangeSeekBar)
    RangeSeekBar pixRangeSeekBar;
    @BindView(R2.id.tvBlurValue)
    TextView tvBlurValue;
    @BindView(R2.id.tvPixValue)
    TextView tvPixValue;

    private StickerTabAdapter stickerTabAdapter;


    /**
     * The layer being edited, fetched once in the constructor, so later changes to the manager's
     * current layer are not picked up.
     */
    LSOLayer currentLayer;

    private int currentVideoPosition;

    public MosaicSettingDialog(Context context, int position) {
        super(context);
        this.currentVideoPosition = position;
        this.currentLayer = ComposeLayerManager.getInstance().getCurrentLayer(currentVideoPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mosaic_setting_layou;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initTab();
        // Resets the layer's rotation to zero before the mosaic is edited, then locks every layer
        // for the dialog's lifetime; dismiss releases the lock.
        currentLayer.setRotation(0);
        ComposeLayerManager.getInstance().lockAllLayer();
        blurRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Limits the value to two decimal places before it reaches the layer and the
                // label, so both show the same number.
                leftValue = NumsUtils.formatTwoDecimal(leftValue);
                currentLayer.getMosaicRect1().setPixelWidth(leftValue);
                tvBlurValue.setText(leftValue+"");
                if (baseEditorDialogListener!=null){
                    // Position 0 and a null item carry no data and serve only as a change signal;
                    // the value itself is held on the layer.
                    baseEditorDialogListener.onSelected(0,null);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        pixRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Same path as the blur bar: it writes the pixel width of the first mosaic
                // rectangle and updates the pixel label.
                leftValue = NumsUtils.formatTwoDecimal(leftValue);
                currentLayer.getMosaicRect1().setPixelWidth(leftValue);
                tvPixValue.setText(leftValue+"");
                if (baseEditorDialogListener!=null){
                    baseEditorDialogListener.onSelected(0,null);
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


    private void initTab() {
        // Tab order fixes the indices used below: 0 is blur, 1 is pixel.
        List<String> data=new ArrayList<>();
        data.add(mContext.getString(R.string.mosaic_blur));
        data.add(mContext.getString(R.string.mosaic_pix));
        stickerTabAdapter = new StickerTabAdapter(magicIndicator, data);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        stickerTabAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer item) {
                   // Any index other than 0 shows the pixel panel.
                   if (position==0){
                       blurContainer.setVisibility(View.VISIBLE);
                       pixContainer.setVisibility(View.GONE);
                   }else {
                       blurContainer.setVisibility(View.GONE);
                       pixContainer.setVisibility(View.VISIBLE);
                   }
            }

        });

        // The navigator is given the adapter, then attached to the indicator so the tabs render.
        commonNavigator.setAdapter(stickerTabAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }



    @Override
    public void clickCancel() {
        // Disabling the rectangle drops the mosaic from the layer when the user backs out; the
        // null check covers a layer the manager did not return.
        if (currentLayer != null) {
            currentLayer.getMosaicRect1().setEnable(false);
        }
        super.clickCancel();
    }

    @Override
    public void clickConfirm() {

        if (currentLayer != null) {
            // Touch is re-enabled on the edited layer when the mosaic is kept.
            currentLayer.setTouchEnable(true);
        }

        super.clickConfirm();
    }

    @Override
    public void dismiss() {
        // Unlocking after super.dismiss pairs with lockAllLayer in initView and runs on every
        // dismissal of this dialog.
        super.dismiss();

        ComposeLayerManager.getInstance().unLockAllLayer();
    }

    @Override
    public String getTitle() {
        // Returns a fixed literal instead of a string resource, so the title is not localised.
        return "马赛克";
    }
}
