/*
 * List adapter for choosing an export quality string. The row at selectPosition gets the selected
 * background and white text, and the other rows get the unselected background and translucent
 * text. A tap only moves selectPosition and redraws every row. Callers read the choice back
 * through getSelectPosition or getCurrentData.
 */
package com.zenvatro.module_videoedit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghuajueli.libbasecoreui.adapter.CommonBaseAdapter;
import com.fenghuajueli.libbasecoreui.adapter.CommonBaseViewHolder;
import com.zenvatro.module_videoedit.R;

import java.util.List;

/**
 * 导出视频画质选择
 */
public class ExportRatioSelectAdapter extends CommonBaseAdapter<String> {
    /**
     * Starts at 0, so the first entry shows as selected before any tap. getCurrentData therefore
     * needs a non-empty list.
     */
    private int selectPosition = 0;

    public ExportRatioSelectAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.export_ratio_select_item_layout;
    }

    @Override
    protected void convert(CommonBaseViewHolder holder, String ratio, int position) {
        RelativeLayout itemContainer = holder.getView().findViewById(R.id.itemContainer);
        TextView tvVideoRatio = holder.getView().findViewById(R.id.tvVideoRatio);

        tvVideoRatio.setText(ratio);
        if (selectPosition == position) {
            itemContainer.setBackgroundResource(R.drawable.shape_export_ratio_item_selected_bg);
            tvVideoRatio.setTextColor(Color.WHITE);
        } else {
            itemContainer.setBackgroundResource(R.drawable.shape_export_ratio_item_unselect_bg);
            // The #AARRGGBB form gives white with alpha 0x50, so unselected labels are partly
            // transparent.
            tvVideoRatio.setTextColor(Color.parseColor("#50ffffff"));
        }
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                notifyDataSetChanged();
            }
        });

    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public String getCurrentData() {
        // Reads the base adapter's data list at the stored index, and returns the literal "540P"
        // only when the index is -1.
        return selectPosition == -1 ? "540P" : data.get(selectPosition);
    }
}
