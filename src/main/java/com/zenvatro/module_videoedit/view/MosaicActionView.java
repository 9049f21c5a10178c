/*
 * Panel for editing the mosaic on one composition layer: it inflates its layout into itself, binds
 * the child views, builds two tabs that switch between a blur slider and a pixel slider, and
 * reports edits through a BaseEditorDialogListener. show(position) fetches the layer from
 * ComposeLayerManager, locks all layers and seeds both sliders. The slider callbacks write the
 * pixel width into the layer's first mosaic rect, refresh a value label and call onSelected.
 * Cancel disables that rect, confirm re-enables touch on the layer, and both then forward to the
 * listener; only hide() releases the layer lock.
 */
package com.zenvatro.module_videoedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selranor.bottomtrackviewlib.utils.NumsUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.lib_data.entity.videomodel.MosaicInfoEntity;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.StickerTabAdapter;
import com.zenvatro.module_videoedit.interfaces.BaseEditorDialogListener;
import com.zenvatro.module_videoedit.utils.ComposeLayerManager;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lansosdk.box.LSOLayer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MosaicActionView extends RelativeLayout {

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


    @BindView(R2.id.ivMosaicCancel)
    ImageView ivCancel;
    @BindView(R2.id.ivMosaicConfirm)
    ImageView ivConfirm;

    /**
     * Gets onSelected on each slider change and onCancel or onConfirm from the buttons; it may
     * stay null, since every call site checks it.
     */
    private BaseEditorDialogListener<MosaicInfoEntity> baseEditorDialogListener;

    private StickerTabAdapter stickerTabAdapter;
    private View contentView;

    private Context mContext;

    public MosaicActionView(Context context) {
        this(context, null);
    }

    public MosaicActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MosaicActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // With a non-null root, View.inflate attaches the layout to this view and returns that
        // root, so contentView is this panel itself.
        contentView = View.inflate(mContext, R.layout.mosaic_action_view_layout, this);
        // Binding has to come before initTab and the listener setup below, which all read the
        // bound fields.
        ButterKnife.bind(this, contentView);

        initTab();

        ivCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCancel();
            }
        });

        ivConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm();
            }
        });

        blurRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Both setProgress (the default in show()) and the user's drags apply.
                {
                    // leftValue goes through NumsUtils.formatTwoDecimal; the string concatenation
                    // below then prints the float via Float.toString, so 0.1f shows as 0.1.
                    float radius = NumsUtils.formatTwoDecimal(leftValue);
                    // Before the first show() currentLayer is null, so a change then only updates
                    // the label and notifies the listener.
                    if (currentLayer != null)
                        currentLayer.getMosaicRect1().setPixelWidth(radius);
                    tvBlurValue.setText(radius + "");
                    if (baseEditorDialogListener != null)
                        baseEditorDialogListener.onSelected(0, null);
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
                {
                    // Mirrors the blur slider: the value is written to getMosaicRect1's pixel
                    // width and shown in tvPixValue.
                    float radius = NumsUtils.formatTwoDecimal(leftValue);
                    if (currentLayer != null)
                        currentLayer.getMosaicRect1().setPixelWidth(radius);
                    tvPixValue.setText(radius + "");
                    if (baseEditorDialogListener != null)
                        baseEditorDialogListener.onSelected(0, null);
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

    public void setBaseEditorDialogListener(BaseEditorDialogListener<MosaicInfoEntity> baseEditorDialogListener) {
        this.baseEditorDialogListener = baseEditorDialogListener;
    }

    /**
     * Layer under edit; package-visible, null until show() assigns it, and not cleared by hide().
     */
    LSOLayer currentLayer;

    public void show(int position) {
        // currentLayer is assigned before the setProgress calls below, because those calls fire
        // onRangeChanged, which writes into whichever layer is current.
        currentLayer = ComposeLayerManager.getInstance().getCurrentLayer(position);
        currentLayer.setRotation(0);
        // The lock taken here is released only by hide().
        ComposeLayerManager.getInstance().lockAllLayer();
        blurRangeSeekBar.setProgress(0.1f);
        pixRangeSeekBar.setProgress(0.1f);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        ComposeLayerManager.getInstance().unLockAllLayer();
        setVisibility(View.GONE);
    }

    public void clickCancel() {
        if (currentLayer != null) {
            // Neither button changes visibility, so the panel stays shown until hide() is called.
            currentLayer.getMosaicRect1().setEnable(false);
        }
        if (baseEditorDialogListener != null) {
            baseEditorDialogListener.onCancel();
        }
    }

    public void clickConfirm() {
        if (currentLayer != null) {
            // Confirm keeps the mosaic values the sliders set and turns touch on for the layer;
            // onConfirm receives null, not a MosaicInfoEntity.
            currentLayer.setTouchEnable(true);
        }
        if (baseEditorDialogListener != null) {
            baseEditorDialogListener.onConfirm(null);
        }
    }

    private void initTab() {
        List<String> stringList = new ArrayList<>();
        // Tab order matters: index 0 is blur and index 1 is pix, matching the position test in
        // itemClick.
        stringList.add(mContext.getString(R.string.mosaic_blur));
        stringList.add(mContext.getString(R.string.mosaic_pix));

        stickerTabAdapter = new StickerTabAdapter(magicIndicator, stringList);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        stickerTabAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer bean) {
                // Any position other than 0 shows the pixel container.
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
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }
}
