/*
 * Shows a horizontal list of transitions loaded from ConfigDataUtils and reports each tap to the
 * editor listener with the tapped bean and its position. Confirming reads the adapter's current
 * selection into the inherited selectData and stops there when nothing is selected.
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
import com.zenvatro.lib_data.entity.videomodel.TransitionBean;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.TransitionSelectAdapter;
import com.zenvatro.module_videoedit.utils.ConfigDataUtils;

/**
 * 转场选择页面
 */
public class TransitionSelectDialog extends BaseVideoEditorDialog<TransitionBean> {
    @BindView(R2.id.transitionRecyclerView)
    RecyclerView transitionRecyclerView;

    private LinearLayoutManager linearLayoutManager;
    private TransitionSelectAdapter transitionSelectAdapter;
    private int margin = 0;

    public TransitionSelectDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_transition_select_layout;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // Set before the decoration is created, although the decoration only reads it during
        // layout.
        margin = ConvertUtils.dp2px(16);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        transitionRecyclerView.setLayoutManager(linearLayoutManager);

        // The item data is loaded from ConfigDataUtils once, when the dialog's views are set up.
        transitionSelectAdapter = new TransitionSelectAdapter(mContext, ConfigDataUtils.getTransitionBeans(mContext));
        transitionSelectAdapter.setOnListClickListener(new OnListClickListener<TransitionBean>() {
            @Override
            public void itemClick(int position, TransitionBean transitionBean) {
                // Taps are reported right away, before any confirm.
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(position, transitionBean);
                }
            }
        });

        // Uses the same spacing rule as the subtitle style rows. The first item is padded on both
        // sides and every other item only on the right, which replaces the divider width that
        // super sets. With 16dp, the list starts and ends with 16dp and has 16dp between items.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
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
        transitionRecyclerView.addItemDecoration(dividerItemDecoration);
        transitionRecyclerView.setAdapter(transitionSelectAdapter);
    }

    @Override
    public void clickCancel() {
        super.clickCancel();
    }

    @Override
    public void clickConfirm() {
        // The selection is read from the adapter at confirm time, not taken from the last tap
        // callback. A null result returns early, so super.clickConfirm is never called without a
        // selection.
        selectData = transitionSelectAdapter.getCurrentSelectBean();
        if (selectData == null) {
            return;
        }
        super.clickConfirm();
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.vtm_editor_zhuanchang);
    }
}
