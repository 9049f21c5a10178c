/*
 * Shows two horizontal lists of special effects, base and movie, switched by a two-tab indicator,
 * and reports each tapped effect to the base dialog's listener. initView binds the views and
 * builds the tabs. It then gives both lists a horizontal layout, one shared spacing decoration,
 * and an adapter filled from ConfigDataUtils. A tap stores the effect in selectData and calls
 * onSelected with its position inside its own list, so the position alone does not show which list
 * it came from.
 */
package com.zenvatro.module_videoedit.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.lib_data.entity.videomodel.SpecialEffectsBean;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.SpecialEffectAdapter;
import com.zenvatro.module_videoedit.adapter.StickerTabAdapter;
import com.zenvatro.module_videoedit.utils.ConfigDataUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SpecialEffectDialog extends BaseVideoEditorDialog<SpecialEffectsBean> {

    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.loveStickerRecyclerView)
    RecyclerView loveStickerRecyclerView;
    @BindView(R2.id.emojiStickerRecyclerView)
    RecyclerView emojiStickerRecyclerView;
    private StickerTabAdapter stickerTabAdapter;
    private SpecialEffectAdapter baseSpecialAdapter;
    private SpecialEffectAdapter movieSpecialAdapter;
    /**
     * 16 dp in pixels, set in initView and read by the decoration each time it computes offsets.
     */
    private int margin = 0;
    /**
     * One instance is added to both lists.
     */
    private DividerItemDecoration dividerItemDecoration;

    public SpecialEffectDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sticker_select_layou;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        margin = ConvertUtils.dp2px(16);
        initTab();
        dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // super sizes the right inset to the divider drawable, but the lines below
                // overwrite left and right, so only the 16 dp margins take effect.
                super.getItemOffsets(outRect, view, parent, state);
                // Worked example: with three items, the first gets 16 dp on the left and every
                // item gets 16 dp on the right, so both ends and each gap are 16 dp wide.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = margin;
                } else {
                    outRect.left = 0;
                }
                outRect.right = margin;
            }
        };
        dividerItemDecoration.setDrawable(mContext.getDrawable(R.drawable.shape_split_line_bg));
        LinearLayoutManager loveLayoutManager = new LinearLayoutManager(mContext);
        loveLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        loveStickerRecyclerView.setLayoutManager(loveLayoutManager);
        loveStickerRecyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager emojiLayoutManager = new LinearLayoutManager(mContext);
        emojiLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        emojiStickerRecyclerView.setLayoutManager(emojiLayoutManager);
        emojiStickerRecyclerView.addItemDecoration(dividerItemDecoration);

        // The view named "love" shows base effects and the one named "emoji" shows movie effects;
        // this dialog shares its layout with the sticker dialog.
        baseSpecialAdapter = new SpecialEffectAdapter(mContext, ConfigDataUtils.getBaseSpecialEffectList(mContext));
        baseSpecialAdapter.setOnListClickListener(new OnListClickListener<SpecialEffectsBean>() {
            @Override
            public void itemClick(int position, SpecialEffectsBean specialEffectsBean) {
                // With no listener set, a tap is ignored entirely, and selectData is not updated
                // either.
                if (baseEditorDialogListener != null) {
                    selectData = specialEffectsBean;
                    // position is the index within this list; the movie list also counts from 0,
                    // so the bean is what tells the two lists apart.
                    baseEditorDialogListener.onSelected(position, specialEffectsBean);
                }
            }
        });
        loveStickerRecyclerView.setAdapter(baseSpecialAdapter);
        movieSpecialAdapter = new SpecialEffectAdapter(mContext, ConfigDataUtils.getMovieSpecialEffectList(mContext));
        movieSpecialAdapter.setOnListClickListener(new OnListClickListener<SpecialEffectsBean>() {
            @Override
            public void itemClick(int position, SpecialEffectsBean specialEffectsBean) {
                if (baseEditorDialogListener != null) {
                    selectData = specialEffectsBean;
                    baseEditorDialogListener.onSelected(position, specialEffectsBean);
                }
            }
        });
        emojiStickerRecyclerView.setAdapter(movieSpecialAdapter);
    }

    private void initTab() {
        List<String> typeList = new ArrayList<>();
        typeList.add(mContext.getString(R.string.special_category_base));
        typeList.add(mContext.getString(R.string.special_category_movie));
        // The order of the titles fixes which category is tab 0 and which is tab 1.
        stickerTabAdapter = new StickerTabAdapter(magicIndicator, typeList);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        stickerTabAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer item) {
                // Tab 0 shows the base list and any other tab shows the movie list; the layout
                // decides which one is visible at first.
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

    @Override
    public String getTitle() {
        // The title is a fixed literal, unlike the tab names, which come from string resources.
        return "特效";
    }

    /**
     * Cancel and confirm only delegate to the base dialog.
     */
    @Override
    public void clickCancel() {
        super.clickCancel();
    }

    @Override
    public void clickConfirm() {
        super.clickConfirm();
    }
}
