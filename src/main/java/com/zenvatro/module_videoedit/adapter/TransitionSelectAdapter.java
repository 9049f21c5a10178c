/*
 * Shows transition entries as rows with a preview image and a name, and tracks one selected
 * position. Tapping a row's preview image stores that row's position and rebinds every row, so
 * only that row shows the selected marker. It then passes the position and bean to the registered
 * list listener. Callers can read the selection as an index or as a bean, or set it, which also
 * rebinds all rows.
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
import com.zenvatro.lib_data.entity.videomodel.TransitionBean;
import com.zenvatro.module_videoedit.R;

import java.util.List;

public class TransitionSelectAdapter extends RecyclerView.Adapter<TransitionSelectAdapter.ViewHolder> {

    private OnListClickListener<TransitionBean> onListClickListener;
    /**
     * -1 means nothing is selected; getCurrentSelectBean returns null in that state.
     */
    private int selectPosition = -1;
    private Context mContext;
    private List<TransitionBean> transitionBeans;

    public TransitionSelectAdapter(Context mContext, List<TransitionBean> transitionBeans) {
        this.mContext = mContext;
        this.transitionBeans = transitionBeans;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full rebind is needed so the previously marked row hides its marker as well as the new
        // one showing it.
        notifyDataSetChanged();
    }

    public void setOnListClickListener(OnListClickListener<TransitionBean> onListClickListener) {
        this.onListClickListener = onListClickListener;
    }

    @Override
    public TransitionSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_transition_preview_layout, parent, false);
        return new TransitionSelectAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TransitionSelectAdapter.ViewHolder holder, int position) {
        TransitionBean transitionBean = transitionBeans.get(position);
        ImageLoadManager.loadForImageView(holder.ivEffectPreview,transitionBean.resId);
        // The click handler is replaced on every bind because holders are recycled; it captures
        // the position of this bind.
        holder.ivEffectPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                // Rebinding all rows clears the old marker and shows the new one, e.g. moving from
                // 2 to 5 updates both rows.
                notifyDataSetChanged();
                if(onListClickListener!=null){
                    onListClickListener.itemClick(position,transitionBean);
                }
            }
        });
        // Both branches set visibility because a recycled holder may still carry the marker from
        // another row.
        if (selectPosition == position) {
            holder.ivSelectedStatus.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelectedStatus.setVisibility(View.GONE);
        }
        holder.tvTransitionName.setText(transitionBean.name);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return transitionBeans == null ? 0 : transitionBeans.size();
    }

    public TransitionBean getCurrentSelectBean() {
        // With -1 no lookup happens; any other value indexes straight into the list.
        return selectPosition == -1 ? null : transitionBeans.get(selectPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivEffectPreview;
        private RelativeLayout itemContainer;
        private TextView tvTransitionName;
        private ImageView ivSelectedStatus;

        public ViewHolder(View view) {
            super(view);
            ivEffectPreview = view.findViewById(R.id.ivEffectPreview);
            itemContainer = view.findViewById(R.id.itemContainer);
            tvTransitionName = view.findViewById(R.id.tvTransitionName);
            ivSelectedStatus = view.findViewById(R.id.ivSelectedStatus);
        }
    }
}
