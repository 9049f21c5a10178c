/*
 * Lists subtitle text colors in a RecyclerView, where each row previews its color on a text
 * sample, and tracks one selected row through its background. A tap stores the position, hands the
 * color int to the optional listener and then rebinds every row so that only the tapped row gets
 * the selected background. setSelectPosition moves the selection from outside, and -1 clears it.
 */
package com.zenvatro.module_videoedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.module_videoedit.R;

/**
 * 字幕样式颜色选择适配器
 */

public class SubtitleStyleColorAdapter extends RecyclerView.Adapter<SubtitleStyleColorAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Color ints applied directly with setTextColor; a null array produces an empty list.
     */
    private int[] colorsList;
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

    public SubtitleStyleColorAdapter(Context mContext, int[] colorsList) {
        this.mContext = mContext;
        this.colorsList = colorsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.subtitle_style_color_item_layout, parent, false);

        // 实例化viewholder
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 绑定数据
        final int color = colorsList[position];
        // The row's sample text is drawn in the row's own color, so the row itself shows the
        // choice.
        holder.tvTextColor.setTextColor(color);
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the actual color value as data, not the index, and runs
                // before the refresh.
                selectPosition = position;
                if (onListClickListener != null) {
                    onListClickListener.itemClick(position, color);
                }
                notifyDataSetChanged();
            }
        });
        // Both backgrounds are set explicitly because recycled holders keep the previous state.
        if (selectPosition == position) {
            holder.itemContainer.setBackgroundResource(R.drawable.shape_subtitle_color_item_selected_bg);
        } else {
            holder.itemContainer.setBackgroundResource(R.drawable.shape_subtitle_color_item_un_select_bg);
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
        private TextView tvTextColor;
        private RelativeLayout itemContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            tvTextColor = itemView.findViewById(R.id.tvTextColor);
        }
    }

}
