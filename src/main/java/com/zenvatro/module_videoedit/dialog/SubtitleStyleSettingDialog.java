/*
 * Shows a subtitle editor dialog in which a text field, two sliders and rows of colour swatches
 * all write into one SubtitleStyleEntity that lives as long as the dialog. Each edit changes that
 * same entity and, when a listener is set, passes it to baseEditorDialogListener.onSelected, so
 * the receiver sees every change as it happens rather than only a final result. Four tabs decide
 * which colour adapter fills the lower row and which slider container is visible. Confirming is
 * refused while the trimmed text is empty, and dismissing unlocks all layers through
 * ComposeLayerManager.
 */
package com.zenvatro.module_videoedit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.lib_data.entity.videomodel.SubtitleStyleEntity;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.SubtitleStyleColorAdapter;
import com.zenvatro.module_videoedit.adapter.SubtitleStyleOtherColorAdapter;
import com.zenvatro.module_videoedit.adapter.SubtitleStyleTabAdapter;
import com.zenvatro.module_videoedit.utils.ComposeLayerManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 字幕样式设置弹窗
 */
public class SubtitleStyleSettingDialog extends BaseVideoEditorDialog<SubtitleStyleEntity> {
    /**
     * These view fields are assigned by ButterKnife.bind(this) in initView, so nothing may read
     * them before that call.
     */
    @BindView(R2.id.subtitleStyleRecyclerView)
    RecyclerView subtitleStyleRecyclerView;
    @BindView(R2.id.subtitleOtherRecyclerView)
    RecyclerView subtitleOtherRecyclerView;
    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.alphaContainer)
    LinearLayout alphaContainer;
    @BindView(R2.id.cuxiContainer)
    LinearLayout cuxiContainer;
    @BindView(R2.id.cuxiSeekBar)
    SeekBar cuxiSeekBar;
    @BindView(R2.id.alphaSeekBar)
    SeekBar alphaSeekBar;
    @BindView(R2.id.etInputContent)
    EditText etInputContent;

    /**
     * Drives the four-tab indicator, and its item clicks go to changeAdapter.
     */
    private SubtitleStyleTabAdapter subtitleStyleTabAdapter;

    /**
     * There is one adapter per tab, all built on the same colors array, and each has its own
     * listener that writes a different entity field. Only one of them is attached to
     * subtitleOtherRecyclerView at a time.
     */
    private SubtitleStyleOtherColorAdapter textColorAdapter;
    private SubtitleStyleOtherColorAdapter bolderColorAdapter;
    private SubtitleStyleOtherColorAdapter shadowColorAdapter;
    private SubtitleStyleOtherColorAdapter bgColorAdapter;

    private LinearLayoutManager linearLayoutManager;
    /**
     * A single instance is added to both swatch rows, so both rows follow the same spacing rule.
     */
    private DividerItemDecoration dividerItemDecoration;
    private SubtitleStyleColorAdapter subtitleStyleColorAdapter;

    /**
     * Palette of twenty-four swatches shared by the style row and by all four tab adapters. A pick
     * passes the parsed colour int to the entity unchanged.
     */
    private int[] colors = new int[]{
            Color.parseColor("#494949"), Color.parseColor("#ffffff"), Color.parseColor("#eacd72"), Color.parseColor("#c51e39"),
            Color.parseColor("#4ffdff"), Color.parseColor("#5baacd"), Color.parseColor("#3094b3"), Color.parseColor("#398fde"),
            Color.parseColor("#3964b4"), Color.parseColor("#e7cb2a"), Color.parseColor("#222222"), Color.parseColor("#a5b261"),
            Color.parseColor("#8aa420"), Color.parseColor("#31b070"), Color.parseColor("#1b7d53"), Color.parseColor("#fbb7cc"),
            Color.parseColor("#f15d8a"), Color.parseColor("#c55399"), Color.parseColor("#6f389f"), Color.parseColor("#195170"),
            Color.parseColor("#1d2088"), Color.parseColor("#7e9a0b"), Color.parseColor("#68019e"), Color.parseColor("#31004a"),
    };

    /**
     * Gap in pixels that the item decoration reads each time it computes offsets. It stays 0 until
     * initView sets it to 16dp.
     */
    private int margin = 0;
    /**
     * The one mutable entity that every listener below changes. Each notification passes this same
     * instance.
     */
    private SubtitleStyleEntity subtitleStyleEntity = new SubtitleStyleEntity();
    private String content;

    /**
     * The initial text goes into both the field that clickConfirm checks and the entity, so
     * confirming works even if the user never types.
     */
    public SubtitleStyleSettingDialog(Context context, String content) {
        super(context);
        this.content = content;
        subtitleStyleEntity.setContent(content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_subtitle_style_setting_layout;
    }

    @Override
    public void initView() {
        // Must run first, because every view field used below is null until it is bound.
        ButterKnife.bind(this);

        etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming turns input of only spaces into empty text. For example, "  " leaves
                // content as "", and clickConfirm will then refuse to confirm.
                content = s.toString().trim();
                subtitleStyleEntity.setContent(content);
                if (baseEditorDialogListener != null) {
                    // Text edits report position 0, because no list item is behind them.
                    baseEditorDialogListener.onSelected(0, subtitleStyleEntity);
                }
            }
        });

        // This runs after the watcher is attached, so setting the initial text fires
        // afterTextChanged once and sends the trimmed content to the listener before the user
        // types anything.
        etInputContent.setText(content);

        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for changes made in code as well as for drags, because fromUser is
                // not checked. The raw progress is stored without any scaling.
                subtitleStyleEntity.setAlphaValue(progress);
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(0, subtitleStyleEntity);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        cuxiSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the raw progress as the bolder width and notifies the listener at every
                // step of a drag.
                subtitleStyleEntity.setBolderWidth(progress);
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(0, subtitleStyleEntity);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Tab clicks call changeAdapter, which uses the tab adapters that are only assigned
        // further down in this method.
        initTab();

        // The decoration reads margin during item layout, not here, so assigning margin a few
        // lines below still takes effect. The first item gets margin on both sides and every other
        // item only on the right. With 16dp, the row starts with 16dp, has 16dp between items and
        // ends with 16dp.
        dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = margin;
                } else {
                    outRect.left = 0;
                }
                // This replaces the right offset that super set to the divider drawable's width,
                // so the spacing comes only from margin.
                outRect.right = margin;
            }
        };
        dividerItemDecoration.setDrawable(mContext.getDrawable(R.drawable.shape_split_line_bg));
        margin = ConvertUtils.dp2px(16);

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        subtitleStyleRecyclerView.setLayoutManager(linearLayoutManager);

        // In the top row, a pick sets both the style colour and the text colour and reports the
        // swatch's position.
        subtitleStyleColorAdapter = new SubtitleStyleColorAdapter(mContext, colors);
        subtitleStyleColorAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer integer) {
                // The style row and the text-colour tab both choose the text's colour, which the
                // editors read from textColor.
                subtitleStyleEntity.setStyleColor(integer);
                subtitleStyleEntity.setTextColor(integer);
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(position, subtitleStyleEntity);
                }
            }
        });
        // The same decoration instance is also added to subtitleOtherRecyclerView below.
        subtitleStyleRecyclerView.addItemDecoration(dividerItemDecoration);
        subtitleStyleRecyclerView.setAdapter(subtitleStyleColorAdapter);

        // A new manager is needed here, because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        subtitleOtherRecyclerView.setLayoutManager(linearLayoutManager);

        textColorAdapter = new SubtitleStyleOtherColorAdapter(mContext, colors);
        textColorAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer integer) {
                subtitleStyleEntity.setTextColor(integer);
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(position, subtitleStyleEntity);
                }
            }
        });
        subtitleOtherRecyclerView.addItemDecoration(dividerItemDecoration);
        // The text-colour adapter is shown first, which matches tab 0 in changeAdapter.
        subtitleOtherRecyclerView.setAdapter(textColorAdapter);


        // The other three adapters stay detached until their tab is chosen. Each one is fully set
        // up now, so changeAdapter only has to swap it in.
        bolderColorAdapter = new SubtitleStyleOtherColorAdapter(mContext, colors);
        bolderColorAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer integer) {
                subtitleStyleEntity.setBolderColor(integer);
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(position, subtitleStyleEntity);
                }
            }
        });

        shadowColorAdapter = new SubtitleStyleOtherColorAdapter(mContext, colors);
        shadowColorAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer integer) {
                subtitleStyleEntity.setShadowColor(integer);
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(position, subtitleStyleEntity);
                }
            }
        });

        bgColorAdapter = new SubtitleStyleOtherColorAdapter(mContext, colors);
        bgColorAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer integer) {
                subtitleStyleEntity.setBackgroundColor(integer);
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(position, subtitleStyleEntity);
                }
            }
        });
    }

    private void initTab() {
        // The order of these four strings fixes the tab indices. changeAdapter maps 0 to
        // textColorAdapter, 1 to bolderColorAdapter, 2 to bgColorAdapter and 3 to
        // shadowColorAdapter, so reordering the strings here means reordering those cases too.
        List<String> stringList = new ArrayList<>();
        stringList.add(mContext.getString(R.string.subtitle_wenzi));
        stringList.add(mContext.getString(R.string.subtitle_miaobian));
        stringList.add(mContext.getString(R.string.subtitle_beijing));
        stringList.add(mContext.getString(R.string.subtitle_yinying));

        subtitleStyleTabAdapter = new SubtitleStyleTabAdapter(magicIndicator, stringList);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        subtitleStyleTabAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer integer) {
                // Only the tab index is used; the Integer argument is ignored.
                changeAdapter(position);
            }
        });
        commonNavigator.setAdapter(subtitleStyleTabAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 切换adapter
     */
    private void changeAdapter(int position) {
        // Each case clears the row's child views and then swaps the adapter. Only tab 0 shows the
        // alpha slider and only tab 1 shows the cuxi slider. Any other position leaves everything
        // as it is.
        switch (position) {
            case 0:
                alphaContainer.setVisibility(View.VISIBLE);
                cuxiContainer.setVisibility(View.GONE);
                subtitleOtherRecyclerView.removeAllViews();
                subtitleOtherRecyclerView.setAdapter(textColorAdapter);
                break;
            case 1:
                alphaContainer.setVisibility(View.GONE);
                cuxiContainer.setVisibility(View.VISIBLE);
                subtitleOtherRecyclerView.removeAllViews();
                subtitleOtherRecyclerView.setAdapter(bolderColorAdapter);
                break;
            case 2:
                alphaContainer.setVisibility(View.GONE);
                cuxiContainer.setVisibility(View.GONE);
                subtitleOtherRecyclerView.removeAllViews();
                subtitleOtherRecyclerView.setAdapter(bgColorAdapter);
                break;
            case 3:
                alphaContainer.setVisibility(View.GONE);
                cuxiContainer.setVisibility(View.GONE);
                subtitleOtherRecyclerView.removeAllViews();
                subtitleOtherRecyclerView.setAdapter(shadowColorAdapter);
                break;
        }
    }

    @Override
    public void clickCancel() {
        super.clickCancel();
    }

    @Override
    public void clickConfirm() {

        // This checks the trimmed text kept by the watcher. If it is empty or null, a toast is
        // shown and super is not called, so the dialog stays open.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(mContext.getString(R.string.subtitle_input_tips));
            return;
        }
        super.clickConfirm();
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.vtm_editor_erji_shezhi);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs after super.dismiss(), so every dismissal that goes through this override unlocks
        // the layers.
        ComposeLayerManager.getInstance().unLockAllLayer();
    }
}
