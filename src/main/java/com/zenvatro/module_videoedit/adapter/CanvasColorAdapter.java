/*
 * RecyclerView adapter that shows one card per int in colorsList and highlights at most one of
 * them. The selection lives in selectPosition, where -1 means none. A tap or setSelectPosition
 * updates it and calls notifyDataSetChanged, so every visible row rebinds with the selected or
 * unselected background. Taps are also passed to the OnListClickListener with the position and the
 * color int.
 */
package com.zenvatro.module_videoedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.module_videoedit.R;

/**
 * 画布 颜色选择
 */
public class CanvasColorAdapter extends RecyclerView.Adapter<CanvasColorAdapter.ViewHolder> {
    private Context mContext;
    private OnListClickListener<Integer> onListClickListener;
    private int[] colorsList;
    private int selectPosition = -1;

    public CanvasColorAdapter(Context context, int[] colorsList) {
        mContext = context;
        this.colorsList = colorsList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Any int is accepted: with -1, or a value outside the array, no row is highlighted after the
     * full redraw.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setOnListClickListener(OnListClickListener<Integer> onListClickListener) {
        this.onListClickListener = onListClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.canvas_color_item_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int colorValue = colorsList[position];
        // Each entry is used directly as a color int for the card.
        holder.colorView.setCardBackgroundColor(colorValue);
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is stored and reported. For example, with
                // item 2 selected, tapping item 5 sets 5, and the redraw returns item 2 to the
                // unselected background.
                selectPosition = position;
                // The field is read at tap time, so a listener set after binding still receives
                // taps.
                if (onListClickListener != null) {
                    onListClickListener.itemClick(position, colorValue);
                }
                notifyDataSetChanged();
            }
        });
        // Both branches set a background, because a recycled holder would otherwise keep the one
        // from its previous row.
        if (selectPosition == position) {
            holder.itemContainer.setBackgroundResource(R.drawable.shape_subtitle_color_item_selected_bg);
        } else {
            holder.itemContainer.setBackgroundResource(R.drawable.shape_subtitle_color_item_un_select_bg);
        }

    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, so onBindViewHolder never indexes it.
        return colorsList == null ? 0 : colorsList.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemContainer;
        private CardView colorView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            colorView = itemView.findViewById(R.id.colorView);
        }
    }
}
