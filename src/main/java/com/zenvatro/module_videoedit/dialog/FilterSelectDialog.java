/*
 * Shows a horizontally scrolling list of filters loaded from ConfigDataUtils and reports picks
 * through the base dialog's listener. initView binds the views, builds the layout manager and
 * adapter, forwards each item tap to baseEditorDialogListener.onSelected, and spaces items with a
 * custom divider decoration. On confirm, the adapter's current selection becomes selectData; with
 * nothing selected, the confirm is ignored.
 */
package com.zenvatro.module_videoedit.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.lib_data.entity.videomodel.FilterBean;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.FilterSelectAdapter;
import com.zenvatro.module_videoedit.utils.ConfigDataUtils;

public class FilterSelectDialog extends BaseVideoEditorDialog<FilterBean> {

    @BindView(R2.id.transitionRecyclerView)
    RecyclerView transitionRecyclerView;

    private LinearLayoutManager linearLayoutManager;

    private FilterSelectAdapter filterSelectAdapter;

    /**
     * Item spacing in pixels, set from 16dp in initView before the decoration that reads it is
     * added.
     */
    private int margin = 0;

    public FilterSelectDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_transition_select_layout;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        margin = ConvertUtils.dp2px(16);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        transitionRecyclerView.setLayoutManager(linearLayoutManager);
        filterSelectAdapter = new FilterSelectAdapter(mContext, ConfigDataUtils.getFilterBeanList(mContext));
        filterSelectAdapter.setOnListClickListener(new OnListClickListener<FilterBean>() {
            @Override
            public void itemClick(int position, FilterBean filterBean) {
                // Each tap is reported at once, before any confirm; with no listener set, the tap
                // is not reported.
                if (baseEditorDialogListener != null) {
                    baseEditorDialogListener.onSelected(position, filterBean);
                }
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Replaces the left and right offsets the superclass set. The first item gets the
                // margin on both sides and the others only on the right. With 16dp, the list
                // starts and ends with 16dp and neighbours sit 16dp apart. A position of
                // NO_POSITION (-1) falls into the else branch.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    outRect.left = margin;
                } else {
                    outRect.left = 0;
                }
                outRect.right = margin;
            }
        };
        // The drawable only sets what is painted; the spacing comes from the overridden offsets.
        dividerItemDecoration.setDrawable(mContext.getDrawable(R.drawable.shape_split_line_bg));
        transitionRecyclerView.addItemDecoration(dividerItemDecoration);
        transitionRecyclerView.setAdapter(filterSelectAdapter);
    }

    @Override
    public void clickCancel() {
        // Adds nothing to the base cancel behaviour.
        super.clickCancel();
    }

    @Override
    public void clickConfirm() {
        // Reads the selection at confirm time into the inherited selectData. If none is selected,
        // the method returns without calling super, so the base confirm handling does not run.
        selectData = filterSelectAdapter.getCurrentSelectBean();
        if (selectData == null) {
            return;
        }
        super.clickConfirm();
    }

    @Override
    public String getTitle() {
        // The title comes from a string resource, resolved with the dialog's context.
        return mContext.getString(R.string.vtm_editor_erji_lvjing);
    }
}
