/*
 * Bottom panel for the mosaic editor, with two tabs and one slider per tab that adjust the mosaic
 * of the first connected layer. initView binds the views, stops early when there are no layers,
 * and otherwise sizes the mosaic view through the hosting activity and builds the tabs. It then
 * resets the layer's rotation, locks all layers through ComposeLayerManager and attaches the
 * slider listeners. The tab listener only switches which slider container is visible, while both
 * slider listeners write to the same currentLayer stored at the start of initView.
 */
package com.zenvatro.module_videoedit.fragment.mosaic;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selranor.bottomtrackviewlib.utils.NumsUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.activity.mosaic.VideoMosaicEditorActivity;
import com.zenvatro.module_videoedit.adapter.StickerTabAdapter;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.module_videoedit.utils.ComposeLayerManager;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lansosdk.box.LSOLayer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class VideoMosaicBottomFragment extends BaseVideoEditorFragment {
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
     * Layer edited by both sliders; it stays null when initView returns early, and the listeners
     * are only attached after it is set.
     */
    LSOLayer currentLayer;

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // Without connected layers no listeners are attached, so the sliders have no effect.
        if (connectLayers == null || connectLayers.size() <= 0) {
            return;
        }
        currentLayer = connectLayers.get(0).getLsoConcatVideoLayer();
        ((VideoMosaicEditorActivity) getActivity()).setMosaicViewSize(currentLayer);
        initTab();
        currentLayer.setRotation(0);
        ComposeLayerManager.getInstance().lockAllLayer();
        blurRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The left thumb value is rounded to two decimals through formatTwoDecimal, so the
                // layer and the label get the same value, for example 3.14159 gives 3.14.
                float value = NumsUtils.formatTwoDecimal(leftValue);
                currentLayer.getMosaicRect1().setPixelWidth(value);
                tvBlurValue.setText("" + value);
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
                // Same handling as the blur slider: the rounded value goes to the pixel width of
                // getMosaicRect1 and to tvPixValue.
                float value = NumsUtils.formatTwoDecimal(leftValue);
                currentLayer.getMosaicRect1().setPixelWidth(value);
                tvPixValue.setText("" + value);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    /**
     * Builds a two-entry tab bar from string resources and hands it to the indicator through a
     * CommonNavigator.
     */
    private void initTab() {
        List<String> list = new ArrayList<>();
        list.add(getActivity().getString(R.string.mosaic_blur));
        list.add(getActivity().getString(R.string.mosaic_pix));
        stickerTabAdapter = new StickerTabAdapter(magicIndicator, list);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        stickerTabAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer integer) {
                // Index 0 is the blur entry, and any other index shows the pix container, so
                // exactly one container is visible after each tap.
                if (position == 0) {
                    blurContainer.setVisibility(View.VISIBLE);
                    pixContainer.setVisibility(View.GONE);
                } else {
                    blurContainer.setVisibility(View.GONE);
                    pixContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        commonNavigator.setAdapter(stickerTabAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_mosaic_bottom;
    }
}
