/*
 * RecyclerView adapter for picking a filter. Each row loads the FilterBean's preview through
 * ImageLoadManager, shows its title, and shows a selection marker only on the row at
 * selectPosition, where -1 means none. Tapping the preview image stores the bound position,
 * redraws every row, and then reports the position and bean to the OnListClickListener.
 * getCurrentSelectBean maps the stored index back to a bean.
 */
package com.zenvatro.module_videoedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.fenghuajueli.libbasecoreui.utils.ImageLoadManager;
import com.zenvatro.lib_data.entity.videomodel.FilterBean;
import com.zenvatro.module_videoedit.R;

import java.util.List;

/**
 * 滤镜选择
 */
public class FilterSelectAdapter extends RecyclerView.Adapter<FilterSelectAdapter.ViewHolder> {
    private Context mContext;
    private OnListClickListener<FilterBean> onListClickListener;
    private List<FilterBean> filterBeans;
    /**
     * -1 hides every selection marker and makes getCurrentSelectBean return null.
     */
    private int selectPosition = -1;

    public FilterSelectAdapter(Context context, List<FilterBean> filterBeans) {
        mContext = context;
        this.filterBeans = filterBeans;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * The same full redraw as a tap, but without notifying the listener.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setOnListClickListener(OnListClickListener<FilterBean> onListClickListener) {
        this.onListClickListener = onListClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_transition_preview_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FilterBean filterBean = filterBeans.get(position);
        // getResId is given to ImageLoadManager, which fills the preview view for this row.
        ImageLoadManager.loadForImageView(holder.ivEffectPreview, filterBean.getResId());
        // Only the preview image takes taps; the rest of the row has no click handler here.
        holder.ivEffectPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                // Here the redraw is requested before the listener runs, but selectPosition is
                // already updated, so the callback sees the new index either way.
                notifyDataSetChanged();
                if (onListClickListener != null) {
                    onListClickListener.itemClick(position, filterBean);
                }
            }
        });

        // Both branches are needed so that a recycled holder does not keep the marker from its
        // previous row.
        if (selectPosition == position) {
            holder.ivSelectedStatus.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelectedStatus.setVisibility(View.GONE);
        }
        holder.tvTransitionName.setText(filterBean.getTitleName());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return filterBeans == null ? 0 : filterBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivEffectPreview;
        private RelativeLayout itemContainer;
        private TextView tvTransitionName;
        private ImageView ivSelectedStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ivEffectPreview = itemView.findViewById(R.id.ivEffectPreview);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            tvTransitionName = itemView.findViewById(R.id.tvTransitionName);
            ivSelectedStatus = itemView.findViewById(R.id.ivSelectedStatus);
        }
    }

    /**
     * Precondition: selectPosition must be -1 or a valid index. A larger value set through
     * setSelectPosition makes get throw IndexOutOfBoundsException.
     */
    public FilterBean getCurrentSelectBean() {
        return selectPosition == -1 ? null : filterBeans.get(selectPosition);
    }
}
