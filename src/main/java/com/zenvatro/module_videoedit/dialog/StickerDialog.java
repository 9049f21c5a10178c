/*
 * Offers stickers from two horizontal lists, love and emoji, switched by a two-tab indicator, and
 * reports each tap to the base dialog's listener. Setup binds the views and builds the tabs. It
 * then gives both lists a horizontal layout, one shared spacing decoration, and an adapter filled
 * with Integers from ConfigDataUtils. A tap calls onSelected with the list number, 0 for love and
 * 1 for emoji, together with the tapped Integer; selectData is not set here.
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
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.StickerSelectAdapter;
import com.zenvatro.module_videoedit.adapter.StickerTabAdapter;
import com.zenvatro.module_videoedit.utils.ConfigDataUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class StickerDialog extends BaseVideoEditorDialog<Integer> {

    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.loveStickerRecyclerView)
    RecyclerView loveStickerRecyclerView;
    @BindView(R2.id.emojiStickerRecyclerView)
    RecyclerView emojiStickerRecyclerView;
    private StickerTabAdapter stickerTabAdapter;
    private StickerSelectAdapter loveStickerAdapter;
    private StickerSelectAdapter emojiStickerAdapter;
    /**
     * 16 dp in pixels, read by the decoration whenever it computes offsets.
     */
    private int margin = 0;
    /**
     * A single instance serves both lists.
     */
    private DividerItemDecoration dividerItemDecoration;

    public StickerDialog(Context context) {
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
                // super sizes the inset to the divider drawable, but left and right are
                // overwritten just below.
                super.getItemOffsets(outRect, view, parent, state);
                // Worked example: with three stickers, there is 16 dp before the first and 16 dp
                // after each one, so both ends and every gap are 16 dp.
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

        // Love-category Integers from ConfigDataUtils.
        loveStickerAdapter = new StickerSelectAdapter(mContext, ConfigDataUtils.getLoveStickerList(mContext));
        loveStickerAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer integer) {
                if (baseEditorDialogListener != null) {
                    // The first argument is the list number, not the tapped position; position is
                    // not passed on.
                    baseEditorDialogListener.onSelected(0, integer);
                }
            }
        });
        loveStickerRecyclerView.setAdapter(loveStickerAdapter);
        emojiStickerAdapter = new StickerSelectAdapter(mContext, ConfigDataUtils.getEmojiStickerList(mContext));
        emojiStickerAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer integer) {
                if (baseEditorDialogListener != null) {
                    // 1 marks a sticker from the emoji list.
                    baseEditorDialogListener.onSelected(1, integer);
                }
            }
        });
        emojiStickerRecyclerView.setAdapter(emojiStickerAdapter);
    }

    private void initTab() {
        List<String> typeList = new ArrayList<>();
        typeList.add(mContext.getString(R.string.sticker_category_love));
        typeList.add(mContext.getString(R.string.sticker_category_emoji));
        stickerTabAdapter = new StickerTabAdapter(magicIndicator, typeList);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        stickerTabAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer item) {
                // Tab 0 shows the love list and any other tab shows the emoji list.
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
        // The title is a fixed literal, while the tab names come from string resources.
        return "贴纸";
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
