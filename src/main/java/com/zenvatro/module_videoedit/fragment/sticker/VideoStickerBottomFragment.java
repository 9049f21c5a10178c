/*
 * Bottom panel for picking stickers from two categories, love and emoji, each shown in its own
 * horizontal list, with a tab bar that switches between them and a delete button. Setup binds
 * views, builds the tabs, then gives both lists one shared spacing decoration, a layout manager
 * and an adapter. Picking a sticker or pressing delete does nothing locally; the request is
 * forwarded to the host activity, which must be a VideoStickerEditorActivity or the cast fails.
 */
package com.zenvatro.module_videoedit.fragment.sticker;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.activity.sticker.VideoStickerEditorActivity;
import com.zenvatro.module_videoedit.adapter.StickerSelectAdapter;
import com.zenvatro.module_videoedit.adapter.StickerTabAdapter;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.module_videoedit.utils.ConfigDataUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class VideoStickerBottomFragment extends BaseVideoEditorFragment {

    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R2.id.loveStickerRecyclerView)
    RecyclerView loveStickerRecyclerView;

    @BindView(R2.id.emojiStickerRecyclerView)
    RecyclerView emojiStickerRecyclerView;

    @BindView(R2.id.tvDeleteSticker)
    TextView tvDeleteSticker;

    private StickerTabAdapter stickerTabAdapter;
    private StickerSelectAdapter loveStickerAdapter;
    private StickerSelectAdapter emojiStickerAdapter;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * Spacing in pixels, written once in initView and read by the item decoration every time the
     * lists lay out.
     */
    private int margin = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // 16 dp becomes pixels here; on a screen with density 3 that gives 48 px. It must be set
        // before the lists lay out.
        margin = ConvertUtils.dp2px(16);
        initTab();

        // Only the first item gets a left gap, while every item gets a right gap, so the list has
        // one margin at each end and one between items. With margin 48, item 0 gets left 48 and
        // right 48, and item 1 gets left 0 and right 48.
        dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The right offset that the superclass sets for the divider is overwritten by the
                // margin below.
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    outRect.left = margin;
                } else {
                    outRect.left = 0;
                }
                outRect.right = margin;
            }
        };
        // The divider drawable is set before the decoration is attached to either list.
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.shape_split_line_bg));

        LinearLayoutManager loveLayoutManager=new LinearLayoutManager(getActivity());
        loveLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        loveStickerRecyclerView.setLayoutManager(loveLayoutManager);
        // The same decoration instance serves both lists, so both get identical spacing.
        loveStickerRecyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager emojiLayoutManager=new LinearLayoutManager(getActivity());
        emojiLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        emojiStickerRecyclerView.setLayoutManager(emojiLayoutManager);
        emojiStickerRecyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter receives the love sticker list; clicks then resolve the sticker again from a
        // fresh call to the same source.
        loveStickerAdapter=new StickerSelectAdapter(getActivity(), ConfigDataUtils.getLoveStickerList(getActivity()));
        // The click's item value, not its position, is the index into the love list; the chosen
        // entry is passed to the host's addSticker.
        loveStickerAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer item) {
                ((VideoStickerEditorActivity)getActivity()).addSticker(ConfigDataUtils.getLoveStickerList(getActivity()).get(item));
            }
        });
        loveStickerRecyclerView.setAdapter(loveStickerAdapter);

        // The emoji list is built exactly like the love list, with its own adapter and source
        // list.
        emojiStickerAdapter=new StickerSelectAdapter(getActivity(), ConfigDataUtils.getEmojiStickerList(getActivity()));
        // As with love stickers, the item value indexes a freshly fetched emoji list before the
        // entry goes to addSticker.
        emojiStickerAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer item) {
                ((VideoStickerEditorActivity)getActivity()).addSticker(ConfigDataUtils.getEmojiStickerList(getActivity()).get(item));
            }
        });
        emojiStickerRecyclerView.setAdapter(emojiStickerAdapter);

    }
    /**
     * Builds the two-tab bar; the title order, love then emoji, must match the visibility branch
     * in the tab click handler.
     */
    private void initTab() {
        List<String> stickers=new ArrayList<>();
        stickers.add(getActivity().getString(R.string.sticker_category_love));
        stickers.add(getActivity().getString(R.string.sticker_category_emoji));
        stickerTabAdapter=new StickerTabAdapter(magicIndicator,stickers);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        stickerTabAdapter.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer item) {
                // Position 0 shows the love list and hides the emoji list; any other position
                // shows the emoji list instead, so only one list is visible after a tab click.
                if (position == 0) {
                    loveStickerRecyclerView.setVisibility(View.VISIBLE);
                    emojiStickerRecyclerView.setVisibility(View.GONE);
                } else {
                    loveStickerRecyclerView.setVisibility(View.GONE);
                    emojiStickerRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The adapter is attached to the navigator before the navigator is given to the indicator.
        commonNavigator.setAdapter(stickerTabAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_sticker_bottom;
    }

    /**
     * Only the delete button is bound here; it forwards to the host's deleteSticker.
     */
    @OnClick({R2.id.tvDeleteSticker})
    public void onClick(View view) {
        if (view.getId() == R.id.tvDeleteSticker) {
            ((VideoStickerEditorActivity)getActivity()).deleteSticker();
        }
    }

}
