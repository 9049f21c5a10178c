/*
 * Bottom panel that applies one timed special effect to the composition. Two tabs, base and movie,
 * switch which of two horizontal lists is visible. Each list has its own SpecialEffectAdapter. A
 * click resolves a JSON effect file, removes the previously applied effect through
 * ComposeLayerManager, and applies the new one from time 0 to the composition's current playback
 * time. Both lists share the single lsoEffect field, so at most one effect applied from this panel
 * remains in place.
 */
package com.zenvatro.module_videoedit.fragment.effect;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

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
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.module_videoedit.utils.CacheUtils;
import com.zenvatro.module_videoedit.utils.ComposeLayerManager;
import com.zenvatro.module_videoedit.utils.ConfigDataUtils;
import com.lansosdk.box.LSOEffect;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class VideoEffectBottomFragment extends BaseVideoEditorFragment {

    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.loveStickerRecyclerView)
    RecyclerView loveStickerRecyclerView;
    @BindView(R2.id.emojiStickerRecyclerView)
    RecyclerView emojiStickerRecyclerView;


    private SpecialEffectAdapter movieSpecialAdapter;
    private SpecialEffectAdapter baseSpecialAdapter;

    /**
     * Horizontal item spacing in pixels. initView sets it to 16dp before the decoration that reads
     * it is attached.
     */
    private int margin = 0;

    private StickerTabAdapter stickerTabAdapter;
    private DividerItemDecoration dividerItemDecoration;
    private Context mContext;

    /**
     * Holds the effect most recently applied from either list. It is null before any click and
     * after a failed apply, and each click removes it before applying a new one.
     */
    LSOEffect lsoEffect;

    @Override
    public void initView(Bundle savedInstanceState) {
        // mContext must be set before initTab, which builds the tab titles and the navigator from
        // it.
        mContext = getActivity();
        ButterKnife.bind(this, getContentView());
        margin = ConvertUtils.dp2px(16);
        initTab();
        // Both lists share one decoration, which overwrites the left and right offsets the parent
        // computes. The first item gets a left inset of margin and every item a right inset of
        // margin. On a 3x density screen margin is 48px, so the first item starts 48px in and
        // items sit 48px apart.
        dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = margin;
                } else {
                    outRect.left = 0;
                }
                outRect.right = margin;
            }
        };
        dividerItemDecoration.setDrawable(mContext.getDrawable(R.drawable.shape_split_line_bg));
        //初始化特效列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        loveStickerRecyclerView.setLayoutManager(linearLayoutManager);
        loveStickerRecyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        emojiStickerRecyclerView.setLayoutManager(linearLayoutManager1);
        emojiStickerRecyclerView.addItemDecoration(dividerItemDecoration);


        baseSpecialAdapter = new SpecialEffectAdapter(mContext, ConfigDataUtils.getBaseSpecialEffectList(mContext));
        baseSpecialAdapter.setOnListClickListener(new OnListClickListener<SpecialEffectsBean>() {
            @Override
            public void itemClick(int position, SpecialEffectsBean specialEffectsBean) {
                // Base effect file names are taken from baseSpecialPath by the clicked position,
                // so that array must follow the order of getBaseSpecialEffectList.
                String effectPath = CacheUtils.getResPathWithName("json", ConfigDataUtils.baseSpecialPath[position]);
                // The previous effect is removed even when the new one then fails to apply, which
                // leaves no effect in place and lsoEffect null.
                if (lsoEffect != null) ComposeLayerManager.getInstance().removeLSOEffect(lsoEffect);
                // The effect spans from 0 to the current playback time in microseconds.
                // lsoConcatCompositionView must be injected before any click, or this line throws
                // NullPointerException.
                lsoEffect = ComposeLayerManager.getInstance().setLSOEffect(effectPath, 0, lsoConcatCompositionView.getCurrentTimeUs());
                if (lsoEffect == null) {
                    showToast(getString(R.string.jianying_VideoOperateActivity_add_effect_fail));
                }
            }
        });
        loveStickerRecyclerView.setAdapter(baseSpecialAdapter);

        movieSpecialAdapter = new SpecialEffectAdapter(mContext, ConfigDataUtils.getMovieSpecialEffectList(mContext));
        movieSpecialAdapter.setOnListClickListener(new OnListClickListener<SpecialEffectsBean>() {
            @Override
            public void itemClick(int position, SpecialEffectsBean specialEffectsBean) {
                // Movie effect files are named by one-based position, so the first item maps to
                // film_1.json and the third to film_3.json.
                String effectPath = CacheUtils.getResPathWithName("json", "film_" + (position + 1) + ".json");
                if (lsoEffect != null) ComposeLayerManager.getInstance().removeLSOEffect(lsoEffect);
                lsoEffect = ComposeLayerManager.getInstance().setLSOEffect(effectPath, 0, lsoConcatCompositionView.getCurrentTimeUs());
                if (lsoEffect == null) {
                    showToast(getString(R.string.jianying_VideoOperateActivity_add_effect_fail));
                }
            }
        });
        emojiStickerRecyclerView.setAdapter(movieSpecialAdapter);


    }


    private void initTab() {
        List<String> stickerTypeArray = new ArrayList<>();
        stickerTypeArray.add(mContext.getString(R.string.special_category_base));
        stickerTypeArray.add(mContext.getString(R.string.special_category_movie));

        stickerTabAdapter = new StickerTabAdapter(magicIndicator, stickerTypeArray);
        CommonNavigator navigator = new CommonNavigator(mContext);
        stickerTabAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer item) {
                // Position 0 shows the base list and any other position shows the movie list. GONE
                // rather than INVISIBLE frees the hidden list's space in the layout.
                if (position == 0) {
                    loveStickerRecyclerView.setVisibility(View.VISIBLE);
                    emojiStickerRecyclerView.setVisibility(View.GONE);
                } else {
                    loveStickerRecyclerView.setVisibility(View.GONE);
                    emojiStickerRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        navigator.setAdapter(stickerTabAdapter);
        magicIndicator.setNavigator(navigator);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_effect_bottom;
    }


}
