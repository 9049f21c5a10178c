/*
 * Lists extra subtitle colors as CardView swatches in a RecyclerView and marks one selected swatch
 * by showing a status view over it. A tap stores the position and passes the color int to the
 * optional listener. Because this click path issues no notify call, the marker on screen changes
 * only the next time rows are rebound, for example through setSelectPosition, which refreshes
 * everything.
 */
package com.zenvatro.module_videoedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.module_videoedit.R;

/**
 * 字幕样式颜色选择适配器
 */

public class SubtitleStyleOtherColorAdapter extends RecyclerView.Adapter<SubtitleStyleOtherColorAdapter.ViewHolder> {

    private Context mContext;
    private int[] colorsList;
    /**
     * -1 means no swatch is selected, so every status view is hidden.
     */
    private int selectPosition = -1;
    private OnListClickListener<Integer> onListClickListener;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setOnListClickListener(OnListClickListener<Integer> onListClickListener) {
        this.onListClickListener = onListClickListener;
    }

    public SubtitleStyleOtherColorAdapter(Context mContext, int[] colorsList) {
        this.mContext = mContext;
        this.colorsList = colorsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.subtile_style_other_color_item_layout, parent, false);

        // 实例化viewholder
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 绑定数据
        final int color = colorsList[position];
        // The swatch is colored through the card's background, so the view's rounded card shape is
        // preserved.
        holder.cvColorView.setCardBackgroundColor(color);
        holder.cvColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the color value as data, not the index.
                selectPosition = position;
                if (onListClickListener != null) {
                    onListClickListener.itemClick(position, color);
                }
            }
        });
        // Visibility is set in both branches so that recycled holders do not keep a stale marker.
        if (selectPosition == position){
            holder.selectedStatus.setVisibility(View.VISIBLE);
        }else{
            holder.selectedStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero items.
        if (colorsList == null) {
            return 0;
        } else {
            return colorsList.length;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cvColorView;
        private View selectedStatus;
        public ViewHolder(View itemView) {
            super(itemView);
            cvColorView = itemView.findViewById(R.id.cvColorView);
            selectedStatus = itemView.findViewById(R.id.selectedStatus);
        }
    }

}
