/*
 * A base for list rows that keeps the row view's Context and an image loader for it. Its helpers
 * read colours, dimensions, strings and display density from that context. Subclasses implement
 * bind, which BaseListAdapter's default binding calls with the row's item.
 */
package com.dralaNia.features.shared.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralaNia.data.ImageLoader;
import com.dralaNia.data.ImageLoaders;

/** A list row bound from its layout binding or its view. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected final Context context;
    protected final ImageLoader imageLoader;

    protected BaseViewHolder(ViewBinding binding) {
        // A row inflated through view binding uses the binding's root, so both constructors end
        // with the same context and loader.
        this(binding.getRoot());
    }

    protected BaseViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        this.imageLoader = ImageLoaders.get(context);
    }

    protected abstract void bind(T item);

    protected int getColor(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    protected int getDimensionPixelOffset(int dimenId) {
        return context.getResources().getDimensionPixelOffset(dimenId);
    }

    protected String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * Converts dp to pixels rounded to the nearest: 8 dp at density 2.75 gives 22 px.
     */
    protected int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * radius is applied as pixels, so pass dp(...) for a size in dp.
     */
    protected Drawable roundedBackground(int colorId, int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(getColor(colorId));
        background.setCornerRadius(radius);
        return background;
    }
}
