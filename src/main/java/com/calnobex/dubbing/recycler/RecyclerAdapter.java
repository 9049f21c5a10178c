/*
 * Holds the item list and three callbacks set by the Kotlin builder. Each bind sets the row's
 * binding variable first, then its click listener, then runs onConvert, so onConvert can override
 * what the binding wrote.
 */
package com.calnobex.dubbing.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Rows of one layout. With a variableId other than NO_VARIABLE each row's item is bound to that
 * data-binding variable before onConvert runs.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Marks rows inflated without data binding, whose holders carry a null binding.
     */
    public static final int NO_VARIABLE = -1;

    private final int layoutId;
    private final int variableId;
    private List<T> dataList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManger;
    private Function3<RecyclerViewHolder, T, Integer, Unit> convert;
    private Function3<View, T, Integer, Unit> itemClick;
    private Function1<RecyclerViewHolder, Unit> recycled;

    public RecyclerAdapter(int layoutId, int variableId) {
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Keeps the caller's list itself and refreshes every row; a null list shows zero rows.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public RecyclerView.LayoutManager getLayoutManger() {
        return layoutManger;
    }

    public void setLayoutManger(RecyclerView.LayoutManager layoutManger) {
        this.layoutManger = layoutManger;
    }

    public void onConvert(Function3<RecyclerViewHolder, T, Integer, Unit> convert) {
        this.convert = convert;
    }

    public void onItemClick(Function3<View, T, Integer, Unit> itemClick) {
        this.itemClick = itemClick;
    }

    public void onRecycled(Function1<RecyclerViewHolder, Unit> recycled) {
        this.recycled = recycled;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Without a variable the layout is inflated plainly, so any layout works, such as the
        // platform's simple list item.
        if (variableId == NO_VARIABLE) {
            return new RecyclerViewHolder(inflater.inflate(layoutId, parent, false), null);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        return new RecyclerViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        T item = dataList.get(position);
        if (holder.binding != null) {
            holder.binding.setVariable(variableId, item);
            // Binding now rather than on the next frame keeps a recycled row from briefly showing
            // the previous item.
            holder.binding.executePendingBindings();
        }
        if (itemClick != null) {
            // The listener is set on every bind, so it captures the item and position of the
            // current bind; a click handler set after rows are bound reaches them only when they
            // rebind.
            holder.itemView.setOnClickListener(v -> itemClick.invoke(v, item, position));
        }
        if (convert != null) convert.invoke(holder, item, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerViewHolder holder) {
        if (recycled != null) recycled.invoke(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }
}
