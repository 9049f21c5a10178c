/*
 * Lets the user pick the preview background from two lists behind a two-tab indicator: one of
 * bundled images, where positions 0 and 1 are special entries, and one of fixed colors. initView
 * wires up the tabs, the list spacing and both click handlers. Each handler changes the background
 * of the shared ComposeLayerManager preview, stores a VideoBackGroundEntity in VideoClipDataUtils
 * and reports a CanvasSelectInfoEntity to the listener. The field background holds the last image
 * layer, so the next pick can remove it first. Cancel resets the preview to black with no
 * background layer.
 */
package com.zenvatro.module_videoedit.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.fenghuajueli.libbasecoreui.utils.BuildSdkUtils;
import com.zenvatro.lib_data.entity.videomodel.BackgroundBean;
import com.zenvatro.lib_data.entity.videomodel.CanvasSelectInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.VideoBackGroundEntity;
import com.zenvatro.lib_pictureselect.PhotoSelectorBuilder;
import com.zenvatro.lib_pictureselect.config.PhotoConfig;
import com.zenvatro.lib_pictureselect.entity.SelectMediaEntity;
import com.zenvatro.lib_pictureselect.interfaces.OnSelectResultListener;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.CanvasColorAdapter;
import com.zenvatro.module_videoedit.adapter.CanvasResBgAdapter;
import com.zenvatro.module_videoedit.adapter.StickerTabAdapter;
import com.zenvatro.module_videoedit.utils.ComposeLayerManager;
import com.zenvatro.module_videoedit.utils.ConfigDataUtils;
import com.zenvatro.module_videoedit.utils.VideoClipDataUtils;
import com.lansosdk.box.LSOLayer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Lets the user pick the preview background: a bundled image, a photo from the gallery, or a solid
 * color. Each pick is applied to the preview at once and stored through VideoClipDataUtils, so
 * Confirm only hands the last pick to the listener.
 */
public class CanvasSelectDialog extends BaseVideoEditorDialog<CanvasSelectInfoEntity> {

    /**
     * Tab strip with two titles; a tap on a title switches which of the two lists below is
     * visible.
     */
    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    /**
     * Holds the image-background list, which is shown for tab 0.
     */
    @BindView(R2.id.loveStickerRecyclerView)
    RecyclerView loveStickerRecyclerView;
    /**
     * Holds the color list, which is shown for tab 1.
     */
    @BindView(R2.id.emojiStickerRecyclerView)
    RecyclerView emojiStickerRecyclerView;
    private StickerTabAdapter stickerTabAdapter;
    /**
     * A single instance is added to both lists, so both get the same spacing.
     */
    private DividerItemDecoration dividerItemDecoration;
    /**
     * 24 colors are parsed once for each dialog. The color adapter shows them in this order, and a
     * click hands back the int color itself.
     */
    private int[] colors = {
            Color.parseColor("#494949"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#eacd72"),
            Color.parseColor("#c51e39"),
            Color.parseColor("#4ffdff"),
            Color.parseColor("#5baacd"),
            Color.parseColor("#3094b3"),
            Color.parseColor("#398fde"),
            Color.parseColor("#3964b4"),
            Color.parseColor("#e7cb2a"),
            Color.parseColor("#222222"),
            Color.parseColor("#a5b261"),
            Color.parseColor("#8aa420"),
            Color.parseColor("#31b070"),
            Color.parseColor("#1b7d53"),
            Color.parseColor("#fbb7cc"),
            Color.parseColor("#f15d8a"),
            Color.parseColor("#c55399"),
            Color.parseColor("#6f389f"),
            Color.parseColor("#195170"),
            Color.parseColor("#1d2088"),
            Color.parseColor("#7e9a0b"),
            Color.parseColor("#68019e"),
            Color.parseColor("#31004a")
    };
    private CanvasColorAdapter canvasColorAdapter;
    private CanvasResBgAdapter canvasResBgAdapter;
    /**
     * Rebuilt on every click in either list. It stays null until the user taps something, so
     * clickConfirm can pass null.
     */
    private CanvasSelectInfoEntity canvasSelectInfoEntity;
    /**
     * Layer the preview returned for the last image or photo background. It is kept so the next
     * pick can remove it before setting another.
     */
    private LSOLayer background;
    /**
     * Item spacing in pixels, set from 16dp in initView; it is 0 until then.
     */
    private int margin = 0;

    public CanvasSelectDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_canvas_select_layou;
    }


    @Override
    public void initView() {
        // Binding must come first, because initTab and every later step use the bound views.
        ButterKnife.bind(this);
        // ConvertUtils scales dp by screen density: at density 3, 16dp gives 48px.
        margin = ConvertUtils.dp2px(16);
        initTab();
        // The first item gets the margin on both sides and each later item only on its right, so
        // items sit one margin apart with a margin at each end. With three items and a 48px
        // margin: 48, A, 48, B, 48, C, 48.
        dividerItemDecoration = new DividerItemDecoration(mContext, RecyclerView.HORIZONTAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The parent call sizes the offsets from the divider drawable; left and right are
                // then overwritten below.
                super.getItemOffsets(outRect, view, parent, state);
                // getChildAdapterPosition returns NO_POSITION (-1) for a view whose position is
                // unknown; that case falls to the else branch and gets no left margin.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    outRect.left = margin;
                } else {
                    outRect.left = 0;
                }
                outRect.right = margin;
            }
        };
        dividerItemDecoration.setDrawable(mContext.getDrawable(R.drawable.shape_split_line_bg));
        // Each list gets its own LayoutManager, because RecyclerView throws if one manager is
        // attached to two lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        loveStickerRecyclerView.setLayoutManager(layoutManager);
        loveStickerRecyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        emojiStickerRecyclerView.setLayoutManager(layoutManager2);
        emojiStickerRecyclerView.addItemDecoration(dividerItemDecoration);


        // Positions 0 and 1 of the ConfigDataUtils list are handled as special entries; only
        // positions 2 and above are decoded as image resources.
        canvasResBgAdapter = new CanvasResBgAdapter(mContext, ConfigDataUtils.getBackgroundBeans());
        canvasResBgAdapter.setOnListClickListener(new OnListClickListener<BackgroundBean>() {
            @Override
            public void itemClick(int position, BackgroundBean item) {
                // No background: a type 3 entity, the image layer removed, the preview set to
                // black and the stored entity cleared to null.
                if (position == 0) {
                    canvasSelectInfoEntity = new CanvasSelectInfoEntity(3);
                    if (background != null) {
                        ComposeLayerManager.getInstance().getLsoPreview().removeLayerAsync(background);
                    }
                    ComposeLayerManager.getInstance().getLsoPreview().setBackgroundColor(Color.BLACK);
                    VideoClipDataUtils.getInstance().setVideoBackGroundEntity(null);
                } else if (position == 1) {
                    canvasSelectInfoEntity = new CanvasSelectInfoEntity(0);
                    showSelectPhoto();
                } else {
                    canvasSelectInfoEntity = new CanvasSelectInfoEntity(1);
                    canvasSelectInfoEntity.setResId(item.getIconID());
                    if (background != null) {
                        ComposeLayerManager.getInstance().getLsoPreview().removeLayerAsync(background);
                    }
                    background = ComposeLayerManager.getInstance().getLsoPreview().setBackGroundBitmap(BitmapFactory.decodeResource(mContext.getResources(), item.getIconID()));
                    VideoBackGroundEntity entity = new VideoBackGroundEntity(1);
                    entity.setBgResId(item.getIconID());
                    VideoClipDataUtils.getInstance().setVideoBackGroundEntity(entity);
                }
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(position, canvasSelectInfoEntity);
                }
            }
        });
        loveStickerRecyclerView.setAdapter(canvasResBgAdapter);

        // The adapter gets the raw int array, and clicks hand back the chosen color as an Integer.
        canvasColorAdapter = new CanvasColorAdapter(mContext, colors);
        canvasColorAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer item) {
                // The color is applied to the preview and stored. As in the image branches, the
                // current background layer is removed first, so it does not cover the color.
                canvasSelectInfoEntity = new CanvasSelectInfoEntity(2);
                canvasSelectInfoEntity.setColor(item);
                if (background != null) {
                    ComposeLayerManager.getInstance().getLsoPreview().removeLayerAsync(background);
                }
                ComposeLayerManager.getInstance().getLsoPreview().setBackgroundColor(item);
                VideoBackGroundEntity entity = new VideoBackGroundEntity(2);
                entity.setBgColor(item);
                VideoClipDataUtils.getInstance().setVideoBackGroundEntity(entity);
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(position, canvasSelectInfoEntity);
                }
            }
        });
        emojiStickerRecyclerView.setAdapter(canvasColorAdapter);

    }

    /**
     * Two tabs in fixed order. Index 0 shows the image list and hides the color list; any other
     * index does the reverse.
     */
    private void initTab() {
        List<String> stringList = new ArrayList<>();
        stringList.add(mContext.getString(R.string.canvas_category_style));
        stringList.add(mContext.getString(R.string.canvas_category_color));
        stickerTabAdapter = new StickerTabAdapter(magicIndicator, stringList);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        stickerTabAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer item) {
                if (position == 0) {
                    loveStickerRecyclerView.setVisibility(View.VISIBLE);
                    emojiStickerRecyclerView.setVisibility(View.GONE);
                } else {
                    loveStickerRecyclerView.setVisibility(View.GONE);
                    emojiStickerRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        commonNavigator.setAdapter(stickerTabAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Opens the picker for exactly one photo. mContext is cast to Activity, so the dialog must be
     * built with an Activity context, or this throws ClassCastException.
     */
    private void showSelectPhoto() {
        PhotoSelectorBuilder.builder((Activity) mContext).mode(PhotoConfig.Mode.PHOTO).minCount(1).maxCount(1).listener(new OnSelectResultListener<List<SelectMediaEntity>>() {
            @Override
            public void onResult(List<SelectMediaEntity> result) {
                // A null or empty result changes nothing, and the previous background stays.
                if (result != null && result.size() > 0) {
                    String coverPath;
                    // When BuildSdkUtils.isAndroidQ() is true the Q path of the first item is
                    // used, otherwise getPath(). The same string is both applied to the preview
                    // and stored.
                    if (BuildSdkUtils.isAndroidQ()) {
                        coverPath = result.get(0).getAndroidQPath();
                    } else {
                        coverPath = result.get(0).getPath();
                    }
                    if (background != null) {
                        ComposeLayerManager.getInstance().getLsoPreview().removeLayerAsync(background);
                    }
                    // The new layer replaces the field, so a later pick removes this one.
                    background = ComposeLayerManager.getInstance().getLsoPreview().setBackGroundBitmapPath(coverPath);
                    VideoBackGroundEntity entity = new VideoBackGroundEntity(0);
                    entity.setBgPath(coverPath);
                    VideoClipDataUtils.getInstance().setVideoBackGroundEntity(entity);
                }
            }
        });
    }


    @Override
    public String getTitle() {
        return "画布";
    }


    @Override
    public void clickCancel() {
        // Cancel drops the background layer and sets the preview to black before the base handling
        // runs.
        ComposeLayerManager.getInstance().getLsoPreview().setBackground(null);
        ComposeLayerManager.getInstance().getLsoPreview().setBackgroundColor(Color.BLACK);
        super.clickCancel();
    }

    @Override
    public void clickConfirm() {
        // Set only here: it is whatever the last click built, or null if nothing was tapped.
        selectData = canvasSelectInfoEntity;
        super.clickConfirm();
    }
}
