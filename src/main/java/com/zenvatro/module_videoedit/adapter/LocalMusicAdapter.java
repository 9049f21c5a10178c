/*
 * Binds local music entries to rows showing each track's name and formatted duration, and reports
 * taps on a row's use button to a listener set by the owner. CommonBaseAdapter drives the
 * rendering: it takes the row layout from getLayoutId and calls convert once for each bound row
 * with that row's entry and position.
 */
package com.zenvatro.module_videoedit.adapter;

import android.content.Context;
import android.view.View;

import com.fenghuajueli.libbasecoreui.adapter.CommonBaseAdapter;
import com.fenghuajueli.libbasecoreui.adapter.CommonBaseViewHolder;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.fenghuajueli.libbasecoreui.utils.TimeUtils;
import com.zenvatro.lib_data.entity.videomodel.MusicMediaInfo;
import com.zenvatro.module_videoedit.R;

import java.util.List;

/**
 * 仅用于本地音乐展示和选择
 */
public class LocalMusicAdapter extends CommonBaseAdapter<MusicMediaInfo> {

    /**
     * Set through setOnListClickListener and may stay null, in which case use-button taps do
     * nothing.
     */
    private OnListClickListener<MusicMediaInfo> onListClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.local_music_item_layout;
    }

    @Override
    public void setOnListClickListener(OnListClickListener<MusicMediaInfo> onListClickListener) {
        this.onListClickListener = onListClickListener;
    }

    public LocalMusicAdapter(Context context, List<MusicMediaInfo> mData) {
        super(context, mData);

    }

    @Override
    protected void convert(CommonBaseViewHolder holder, MusicMediaInfo data, int position) {
        holder.setText(R.id.tvMusicName,data.getName());
        // The duration goes through TimeUtils.msecToTime, so the entry's value is read as
        // milliseconds.
        holder.setText(R.id.tvMusicDuration,TimeUtils.msecToTime(data.getDuration()));
        holder.setOnClickListener(R.id.btnUseMusic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the position captured when the row was bound, together
                // with that row's entry.
                if(onListClickListener!=null){
                    onListClickListener.itemClick(position,data);
                }

            }
        });

    }
}
