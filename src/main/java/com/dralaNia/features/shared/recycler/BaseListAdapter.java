/*
 * Keeps its own copy of the items and binds each row by passing the row's item to the two-argument
 * onBindViewHolder. The listener and the enabled flag are read when a tap happens, so changing
 * them also affects rows already shown. setItems, addItems and removeItem each send the matching
 * RecyclerView notification.
 */
package com.dralaNia.features.shared.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of items shown in rows; a row that is tapped gives its item to the listener. */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();
    private Consumer<T> listener;
    private boolean enabled = true;

    protected BaseListAdapter() {
    }

    protected BaseListAdapter(List<T> items) {
        this.items.addAll(items);
    }

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    /**
     * This default works only when VH is a BaseViewHolder<T>. Any other holder type must override
     * it, or it fails with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected void onBindViewHolder(VH holder, T item) {
        ((BaseViewHolder<T>) holder).bind(item);
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        T item = items.get(position);
        // The lambda captures this position's item, and each rebind sets a new one, so a tap
        // reports the row's current item.
        holder.itemView.setOnClickListener(view -> {
            if (enabled && listener != null) {
                listener.accept(item);
            }
        });
        onBindViewHolder(holder, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        int start = this.items.size();
        this.items.addAll(items);
        // The insert starts at the old size: 20 rows plus 10 new ones notify an insert of 10 at
        // position 20.
        notifyItemRangeInserted(start, items.size());
    }

    public void removeItem(T item) {
        // Only the first equal item is removed. An absent item changes nothing and sends no
        // notification.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void setOnItemClickListener(Consumer<T> listener) {
        this.listener = listener;
    }

    // A disabled list ignores taps (the screen is leaving).
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
