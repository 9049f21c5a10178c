/*
 * Shows a bottom dialog with a horizontal list of animations to choose from and a duration slider.
 * The type passed at construction decides which list loads: in and out both use
 * ConfigDataUtils.getAnimationList, and group uses getAnimationPointList. A tap on an item goes
 * straight to the base listener's onSelected, and slider movement goes to a separately set SeekBar
 * listener. Confirm copies the adapter's selected bean into selectData and reaches the base
 * confirm only when something is selected.
 */
package com.zenvatro.module_videoedit.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.lib_data.entity.videomodel.TransitionBean;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.TransitionSelectAdapter;
import com.zenvatro.module_videoedit.utils.ConfigDataUtils;

public class AnimationSelectDialog extends BaseVideoEditorDialog<TransitionBean> {

    @BindView(R2.id.transitionRecyclerView)
    RecyclerView transitionRecyclerView;
    @BindView(R2.id.durationSeekBar)
    SeekBar durationSeekBar;

    private TransitionSelectAdapter transitionSelectAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;

    /**
     * Pixel value, set in initView from 16dp.
     */
    private int margin = 0;

    public static final int ANIMATION_IN = 5000;
    public static final int ANIMATION_OUT = 5001;
    public static final int ANIMATION_GROUP = 5002;
    /**
     * Must be one of the three constants above; any other value leaves the adapter unset when
     * initView first uses it.
     */
    private int type = -1;

    public AnimationSelectDialog(Context context, int type) {
        super(context);
        this.type = type;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_animation_select_layout;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The dp value is converted once here so the item decoration can use it directly as a
        // pixel offset.
        margin = ConvertUtils.dp2px(16);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        transitionRecyclerView.setLayoutManager(linearLayoutManager);
        // In and out share the same list; only the group type loads a different one.
        if (type == ANIMATION_IN) {
            transitionSelectAdapter = new TransitionSelectAdapter(mContext
                    , ConfigDataUtils.getAnimationList(mContext));
        } else if (type == ANIMATION_OUT) {
            transitionSelectAdapter = new TransitionSelectAdapter(mContext
                    , ConfigDataUtils.getAnimationList(mContext));
        } else if (type == ANIMATION_GROUP) {
            transitionSelectAdapter = new TransitionSelectAdapter(mContext
                    , ConfigDataUtils.getAnimationPointList(mContext));
        }
        // Each tap is reported at once through onSelected, before and regardless of confirm.
        transitionSelectAdapter.setOnListClickListener(new OnListClickListener<TransitionBean>() {
            @Override
            public void itemClick(int position, TransitionBean transitionBean) {
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(position, transitionBean);
                }
            }
        });

        // Only the first item gets a left offset, and every item gets a right offset. With three
        // items that gives 16dp before the first, 16dp between each pair and 16dp after the last.
        // The right offset replaces the divider width that the superclass set.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL) {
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
        itemDecoration.setDrawable(mContext.getDrawable(R.drawable.shape_split_line_bg));
        transitionRecyclerView.addItemDecoration(itemDecoration);
        transitionRecyclerView.setAdapter(transitionSelectAdapter);

        // Only progress changes are forwarded; the start and stop touch callbacks do nothing.
        durationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    public void clickCancel() {
        super.clickCancel();
    }

    @Override
    public void clickConfirm() {
        // Null when no item has been tapped or set. Confirm then returns without notifying the
        // listener, and the dialog stays open.
        selectData = transitionSelectAdapter.getCurrentSelectBean();
        if (selectData == null) {
            return;
        }
        super.clickConfirm();
    }

    @Override
    public String getTitle() {
        // Supplies the base class's title text from a string resource.
        return mContext.getString(R.string.vtm_editor_erji_animation);
    }
}
