// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): a ListView adapter over a list, rows from
// getLayoutId() bound by convert().
package com.fenghuajueli.libbasecoreui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> data;
    protected OnListClickListener<T> onListClickListener;

    public CommonBaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.data = data != null ? data : new ArrayList<>();
    }

    public abstract int getLayoutId();

    protected abstract void convert(CommonBaseViewHolder holder, T item, int position);

    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnListClickListener(OnListClickListener<T> listener) {
        this.onListClickListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonBaseViewHolder holder;
        if (convertView == null) {
            holder = new CommonBaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
        } else {
            holder = (CommonBaseViewHolder) convertView.getTag();
        }
        convert(holder, data.get(position), position);
        return holder.getView();
    }
}
