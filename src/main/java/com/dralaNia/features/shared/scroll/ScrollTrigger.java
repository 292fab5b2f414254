package com.dralaNia.features.shared.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Runs an action when a list is scrolled to a point, such as near its last rows (to load the next page). */
public enum ScrollTrigger {
    REACH_BOTTOM;

    // Runs the action when no more than `threshold` rows are left below the last one shown.
    public RecyclerView.OnScrollListener create(int threshold, Runnable action) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                LinearLayoutManager layout = (LinearLayoutManager) view.getLayoutManager();
                int count = view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
                if (count > 0 && layout.findLastVisibleItemPosition() >= count - 1 - threshold) {
                    action.run();
                }
            }
        };
    }
}
