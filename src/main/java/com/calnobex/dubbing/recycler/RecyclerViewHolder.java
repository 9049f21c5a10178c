/*
 * Holds a row's root view and, for bound layouts, its binding, which RecyclerAdapter reads
 * directly; getConvertView exposes the root to Kotlin callers as convertView.
 */
package com.calnobex.dubbing.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One row; binding is set when the row's layout is bound to a data-binding variable.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    final ViewDataBinding binding;

    RecyclerViewHolder(@NonNull View convertView, ViewDataBinding binding) {
        super(convertView);
        this.binding = binding;
    }

    public View getConvertView() {
        return itemView;
    }
}
