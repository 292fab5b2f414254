package com.app.resources.features.shared.recycler;

/** Told which item of a list was tapped. */
public interface ClickListener<T> {
    void onClick(T item);
}
