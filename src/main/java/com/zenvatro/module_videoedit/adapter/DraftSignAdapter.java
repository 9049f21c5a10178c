/*
 * Binds draft records into rows through the base adapter's convert hook. Each row shows the cover
 * image, the draft name and a minute-precision modified time, and two buttons report the row's
 * position and entity to separate edit and more-action listeners. All binding for a row sits in
 * one try block, so a failing field is logged instead of crashing the list.
 */
package com.zenvatro.module_videoedit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.fenghuajueli.libbasecoreui.adapter.CommonBaseAdapter;
import com.fenghuajueli.libbasecoreui.adapter.CommonBaseViewHolder;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.fenghuajueli.libbasecoreui.utils.ImageLoadManager;
import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity;
import com.zenvatro.module_videoedit.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 草稿适配
 */
public class DraftSignAdapter extends CommonBaseAdapter<DraftRecordEntity> {
    private OnListClickListener<DraftRecordEntity> editVideoListener;
    private OnListClickListener<DraftRecordEntity> moreActionListener;
    /**
     * The format has minute precision and no seconds, and uses the device's default locale and
     * time zone. One instance is reused for every row.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DraftSignAdapter(Context mContext, List<DraftRecordEntity> mDatas) {
        super(mContext, mDatas);
    }

    public void setEditVideoListener(OnListClickListener<DraftRecordEntity> editVideoListener) {
        this.editVideoListener = editVideoListener;
    }

    public void setMoreActionListener(OnListClickListener<DraftRecordEntity> moreActionListener) {
        this.moreActionListener = moreActionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.draft_record_item_layout;
    }

    @Override
    protected void convert(CommonBaseViewHolder holder, DraftRecordEntity draftRecordEntity, int position) {
        // Any exception stops the rest of this row's binding, so the views and click handlers
        // after the failing call keep whatever a recycled holder had before.
        try {
            ImageView ivDraftImg = holder.getView().findViewById(R.id.ivDraftImg);
            ImageLoadManager.loadForImageView(ivDraftImg, draftRecordEntity.getCoverPath());
            holder.setText(R.id.tvDraftsName, draftRecordEntity.getDraftsName());
            // DateFormat.format accepts a Date or a Number of epoch milliseconds; any other value
            // throws, and the catch below logs it.
            holder.setText(R.id.tvDraftsTime, "更新于" + simpleDateFormat.format(draftRecordEntity.getModifyTime()));
            holder.setOnClickListener(R.id.ivEditDraft, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener field is read at click time, so a setter called after binding
                    // still takes effect; a null listener makes the tap do nothing.
                    if (editVideoListener != null) {
                        editVideoListener.itemClick(position, draftRecordEntity);
                    }
                }
            });
            holder.setOnClickListener(R.id.ivMoreAction, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreActionListener != null) {
                        moreActionListener.itemClick(position, draftRecordEntity);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e("参数异常：" + e.toString());
        }
    }


}
