package com.dralaNia.features.shared.recycler;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A list row bound from its layout binding. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected final Context context;

    protected BaseViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.context = itemView.getContext();
    }

    protected abstract void bind(T item);

    protected int getColor(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    protected int getDimensionPixelOffset(int dimenId) {
        return context.getResources().getDimensionPixelOffset(dimenId);
    }
}
