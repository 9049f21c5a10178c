/*
 * RecyclerView adapter that shows each BackgroundBean's icon and highlights at most one item,
 * tracked by selectPosition, where -1 means none. A tap stores the bound position, reports it and
 * the bean to the OnListClickListener, and then redraws every row through notifyDataSetChanged.
 * setSelectPosition redraws the same way. getCurrentSelectBean turns the stored index back into a
 * bean, or null when nothing is selected.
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
import com.zenvatro.lib_data.entity.videomodel.BackgroundBean;
import com.zenvatro.module_videoedit.R;

import java.util.List;

/**
 * 画布 选择的素材
 */
public class CanvasResBgAdapter extends RecyclerView.Adapter<CanvasResBgAdapter.ViewHolder> {
    private Context mContext;
    private OnListClickListener<BackgroundBean> onListClickListener;
    private List<BackgroundBean> backgroundBeans;
    /**
     * -1 means no row matches in onBindViewHolder and getCurrentSelectBean returns null.
     */
    private int selectPosition = -1;

    public CanvasResBgAdapter(Context context, List<BackgroundBean> backgroundBeans) {
        mContext = context;
        this.backgroundBeans = backgroundBeans;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setOnListClickListener(OnListClickListener<BackgroundBean> onListClickListener) {
        this.onListClickListener = onListClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_canvas_res_bg_select_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BackgroundBean backgroundBean = backgroundBeans.get(position);
        // getIconID is passed as a drawable resource id, not a path or URL.
        holder.ivStickerImg.setImageResource(backgroundBean.getIconID());

        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the redraw but after selectPosition changes, so a
                // getSelectPosition call inside the callback already returns the tapped index.
                selectPosition = position;
                if (onListClickListener != null) {
                    onListClickListener.itemClick(position, backgroundBean);
                }
                notifyDataSetChanged();
            }
        });
        // Both branches set a background, because recycled holders would otherwise keep the
        // previous row's look.
        if (selectPosition == position) {
            holder.itemContainer.setBackgroundResource(R.drawable.shape_sticker_item_selected_bg);
        } else {
            holder.itemContainer.setBackgroundResource(R.drawable.shape_sticker_item_un_selected_bg);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return backgroundBeans == null ? 0 : backgroundBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemContainer;
        private ImageView ivStickerImg;

        public ViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            ivStickerImg = itemView.findViewById(R.id.ivStickerImg);
        }
    }

    /**
     * Precondition: selectPosition must be -1 or inside the list. A value set through
     * setSelectPosition beyond the size makes get throw IndexOutOfBoundsException.
     */
    public BackgroundBean getCurrentSelectBean() {
        return selectPosition == -1 ? null : backgroundBeans.get(selectPosition);
    }
}
