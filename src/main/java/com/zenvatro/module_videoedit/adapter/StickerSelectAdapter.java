/*
 * Lists sticker drawable resources in a RecyclerView and tracks one selected item, which it marks
 * by swapping the row container's background. A tap stores the position, reports it to the
 * optional listener and then rebinds every row, so that only the tapped row gets the selected
 * background. setSelectPosition lets the owner move the selection from outside, or clear it with
 * -1.
 */
package com.zenvatro.module_videoedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.module_videoedit.R;

import java.util.List;

/**
 * 贴纸选择适配器
 */

public class StickerSelectAdapter extends RecyclerView.Adapter<StickerSelectAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Drawable resource ids, one per sticker, each applied directly with setImageResource.
     */
    private List<Integer> iconList;
    /**
     * -1 means no sticker is selected, so every row shows the unselected background.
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

    public StickerSelectAdapter(Context mContext, List<Integer> iconList) {
        this.mContext = mContext;
        this.iconList = iconList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_sticker_select_layout, parent, false);

        // 实例化viewholder
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 绑定数据
        final int iconId = iconList.get(position);
        holder.ivStickerImg.setImageResource(iconId);

        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before notifyDataSetChanged and receives the position as both
                // its index and data argument; the resource id is not passed.
                selectPosition = position;
                if (onListClickListener != null)
                    onListClickListener.itemClick(position, position);
                notifyDataSetChanged();
            }
        });
        // Both backgrounds are set explicitly because recycled holders keep whatever background
        // they had before.
        if (selectPosition == position){
            holder.itemContainer.setBackgroundResource(R.drawable.shape_sticker_item_selected_bg);
        }else{
            holder.itemContainer.setBackgroundResource(R.drawable.shape_sticker_item_un_selected_bg);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (iconList == null) {
            return 0;
        } else {
            return iconList.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivStickerImg;
        private RelativeLayout itemContainer;
        public ViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            ivStickerImg = itemView.findViewById(R.id.ivStickerImg);
        }
    }

}
