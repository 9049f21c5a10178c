/*
 * Shows special effects as a RecyclerView of icon previews with titles and tracks a single
 * selected item. Tapping a preview stores its position in selectPosition, rebinds every row so
 * that only the stored row shows its selected marker, and then notifies the optional listener.
 * Owners can read or replace the selection from outside, and getCurrentSelectBean maps the stored
 * index back to its effect entry, where -1 means nothing is selected.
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
import com.zenvatro.lib_data.entity.videomodel.SpecialEffectsBean;
import com.zenvatro.module_videoedit.R;

import java.util.List;

/**
 * 特效面板特效列表展示
 */

public class SpecialEffectAdapter extends RecyclerView.Adapter<SpecialEffectAdapter.ViewHolder> {

    private Context mContext;
    private List<SpecialEffectsBean> specialEffectsBeans;
    /**
     * Index into specialEffectsBeans of the marked effect; -1 means none, and getCurrentSelectBean
     * then returns null.
     */
    private int selectPosition = -1;
    private OnListClickListener<SpecialEffectsBean> onListClickListener;

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * A full refresh lets both the previously marked row and the newly marked row redraw their
     * marker.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setOnListClickListener(OnListClickListener<SpecialEffectsBean> onListClickListener) {
        this.onListClickListener = onListClickListener;
    }

    /**
     * The list is held by reference, so changes made to it appear after the next notify call.
     */
    public SpecialEffectAdapter(Context mContext, List<SpecialEffectsBean> specialEffectsBeans) {
        this.mContext = mContext;
        this.specialEffectsBeans = specialEffectsBeans;
    }

    /**
     * Effect items reuse the transition preview row layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_transition_preview_layout, parent, false);

        // 实例化viewholder
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 绑定数据
        final SpecialEffectsBean specialEffectsBean = specialEffectsBeans.get(position);

        // Loads the effect's icon id into the preview through ImageLoadManager.
        ImageLoadManager.loadForImageView(holder.ivEffectPreview, specialEffectsBean.getIconID());
        holder.ivEffectPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes before the listener runs, so a listener that calls
                // getSelectPosition or getCurrentSelectBean already sees the tapped item.
                selectPosition = position;
                notifyDataSetChanged();
                if (onListClickListener != null)
                    onListClickListener.itemClick(position, specialEffectsBean);
            }
        });
        holder.tvTransitionName.setText(specialEffectsBean.getTitleName());
        // Both branches set visibility because ViewHolders are recycled. For example, with
        // selectPosition 2 the marker shows on row 2 and is hidden on a recycled holder now bound
        // to row 0.
        if (selectPosition == position){
            holder.ivSelectedStatus.setVisibility(View.VISIBLE);
        }else{
            holder.ivSelectedStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (specialEffectsBeans == null) {
            return 0;
        } else {
            return specialEffectsBeans.size();
        }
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

    public SpecialEffectsBean getCurrentSelectBean(){
        // Returns null while nothing is selected; otherwise returns the entry at the stored index.
        return selectPosition == -1 ?null :specialEffectsBeans.get(selectPosition);
    }
}
