/*
 * Presents a comics layout binding as the list contract's view: a three-column grid of comic
 * cards, an optional three-tab strip, a progress bar and alert messages. The constructor wires the
 * adapter, grid manager and spacing decoration once. The list fragment then attaches click,
 * reach-bottom and tab callbacks and pushes pages through showItems, either replacing or
 * appending. onUnbind saves the list's scroll state into the bundle and detaches the adapter,
 * scroll listeners and tab listener, and onBind restores that saved state.
 */
package com.dralaNia.comics.channel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import com.google.android.material.tabs.TabLayout;
import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.ComicsBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.RecyclerStateHelper;
import com.dralaNia.features.shared.scroll.ScrollTrigger;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.app.resources.model.comic.ComicListItemObj;
import com.comicapp.ui.comics.ComicListContract;
import com.dralaNia.data.ImageLoader;
import com.dralaNia.data.ImageLoaders;

import java.util.List;

class ComicChannelView extends BasePresenter implements ComicListContract.View {

    /**
     * Handed to the reach-bottom scroll trigger; NormalComicChannelView sets it to 15.
     */
    private final int pageSize;

    private final ComicsBinding binding;

    private final ChannelComicAdapter adapter;

    /**
     * Kept so onUnbind removes the same listener instance that setOnTabSelected added; it stays
     * null until setOnTabSelected runs.
     */
    TabSelectionListener tabListener;

    ComicChannelView(ComicsBinding binding, String title, ComicChannelStyle style, int pageSize) {
        super(binding);
        this.binding = binding;
        this.pageSize = pageSize;
        RecyclerView recyclerView = binding.comicList;
        adapter = new ChannelComicAdapter(style);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false);
        binding.comicList.setLayoutManager(layoutManager);
        // Top and horizontal spacing both come from the same dimension resource.
        binding.comicList.addItemDecoration(new ChannelGridSpacingDecoration(SPAN_COUNT, getDimensionPixelSize(R.dimen.spacing_normal12), getDimensionPixelSize(R.dimen.spacing_normal12)));

    }

    @Override
    public void setOnTabSelected(Consumer<TabLayout.Tab> listener) {
        // Only the most recent listener is remembered, and that is the one onUnbind removes.
        tabListener = new TabSelectionListener(listener);
        binding.channelTabs.addOnTabSelectedListener(tabListener);
    }


    @Override
    public void setTabsVisible(boolean visible) {
        // Tabs are appended in the order all, serial, ended, so positions 0, 1 and 2 match the
        // indices the list fragment maps to unfiltered, ended-off and ended-on loads.
        if (visible) {
            binding.channelTabs.setVisibility(View.VISIBLE);
            TabLayout tabLayout = binding.channelTabs;
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.comic_channel_tab_all)));
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.comic_channel_tab_serial)));
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.comic_channel_tab_ended)));
            // setTabTextColors takes the normal colour first and the selected colour second, so
            // unselected tabs use the colour resource and the selected tab is white.
            tabLayout.setTabTextColors(getColor(R.color.color_d62c70_100), Color.WHITE);
        } else {
            binding.channelTabs.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    @Override
    public void onUnbind(Bundle savedState) {
        // Scroll state is saved while the list still has its adapter, before the adapter is
        // detached below.
        RecyclerStateHelper.saveState(binding.comicList, savedState);
        binding.comicList.clearOnScrollListeners();
        binding.comicList.setAdapter(null);
        binding.channelTabs.removeOnTabSelectedListener(tabListener);
        // Disabling the adapter and clearing its click listener drops its reference to the
        // fragment's consumer after unbinding.
        adapter.setEnabled(false);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnReachBottom(Runnable onRequestPage) {
        // Each call adds another scroll listener; onUnbind removes all of them with
        // clearOnScrollListeners.
        binding.comicList.addOnScrollListener(ScrollTrigger.REACH_BOTTOM.create(pageSize, onRequestPage));
    }

    @Override
    public void setItemClickListener(Consumer<ComicListItemObj> listener) {
        adapter.setOnItemClickListener(listener);
    }

    @Override
    public void showItems(List<ComicListItemObj> items, boolean override) {
        Log.d("ContentValues", "Debug Test old adapter size = " + adapter.getItemCount());
        // adapter is final and set in the constructor, so only a null items list is skipped;
        // override true replaces the contents and false appends a page.
        if (adapter != null && items != null) {
            if (override) {
                adapter.setItems(items);
            } else {
                adapter.addItems(items);
            }
        }
        Log.d("ContentValues", "Debug Test new adapter size = " + adapter.getItemCount());
    }

    @Override
    public void onBind(Bundle state) {
        RecyclerStateHelper.restoreState(binding.comicList, state);
    }

    @Override
    public void selectTab(int index) {
        // index must name a tab that setTabsVisible(true) added, because getTabAt returns null for
        // a missing position.
        TabLayout.Tab tab = binding.channelTabs.getTabAt(index);
        tab.select();
    }

    enum ComicChannelStyle {
        LARGE, NORMAL
    }

    private static final int SPAN_COUNT = 3;

    private static class ChannelGridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;

        private int topSpacing;

        private int horizontalSpacing;

        ChannelGridSpacingDecoration(int spanCount, int topSpacing, int horizontalSpacing) {
            this.spanCount = spanCount;
            this.topSpacing = topSpacing;
            this.horizontalSpacing = horizontalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            // Example with 3 columns and 12 px spacing: column 0 gets left 0 and right 8, column 1
            // gets 4 and 4, column 2 gets 8 and 0. Every item loses 8 px, so the columns stay
            // equal, and each gap between neighbours is 8+4 or 4+8, which is 12.
            final int columnIndex = position % spanCount;
            // Shares the horizontal spacing evenly between the columns; rows after the first get top spacing.
            outRect.left = columnIndex * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (columnIndex + 1) * horizontalSpacing / spanCount;
            Log.d("ContentValues", "position:" + position + "    columnIndex: " + columnIndex + "    left,right ->" + outRect.left + "," + outRect.right);
            if (position >= spanCount) {
                outRect.top = topSpacing;
            }
        }
    }

    private static class ComicViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final TextView nameView;
        private final TextView chapterView;
        private final ImageView coverView;
        private final TextView tagView;
        private final ImageLoader imageLoader;

        ComicViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            imageLoader = ImageLoaders.get(itemView.getContext());
            coverView = itemView.findViewById(R.id.image_comic_cover);
            nameView = itemView.findViewById(R.id.text_comic_name);
            tagView = itemView.findViewById(R.id.text_comic_tag);
            // The tag label is hidden for every card, and bind never shows it again.
            tagView.setVisibility(View.GONE);
            chapterView = itemView.findViewById(R.id.text_comic_chapter);
        }

        void bind(ComicListItemObj item) {
            if (item != null) {
                // The cover URL joins the app's configured image base, "/cover/comic/" and the
                // item id; a null item leaves the recycled views showing their previous content.
                final String url = App.from(context).getComicSysInfo().coverImageUrl2 + "/cover/comic/" + item.id;
                imageLoader.load(url).into(coverView);
                nameView.setText(item.name);
                // The chapter label formats item.number into the total-chapter string resource.
                chapterView.setText(context.getString(R.string.comic_detail_total_chapter, item.number));
            }
        }
    }

    private static class ChannelComicAdapter extends BaseListAdapter<ComicListItemObj, ComicViewHolder> {

        private final ComicChannelStyle style;

        ChannelComicAdapter(ComicChannelStyle style) {
            this.style = style;
        }

        @Override
        protected ComicViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // viewType is a layout resource id, as getItemViewType returns, so it is inflated
            // directly.
            return new ComicViewHolder(inflater.inflate(viewType, parent, false));
        }

        @Override
        protected void onBindViewHolder(ComicViewHolder holder, ComicListItemObj data) {
            holder.bind(data);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position uses the same card layout id, which doubles as the view type.
            return R.layout.adapter_comics;
        }

    }

    private class TabSelectionListener implements TabLayout.OnTabSelectedListener {

        private final Consumer<TabLayout.Tab> callback;

        private TabSelectionListener(Consumer<TabLayout.Tab> callback) {
            this.callback = callback;
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Only selections reach the callback, so reselecting the current tab triggers no
            // reload.
            callback.accept(tab);
        }
    }

    final static class NormalComicChannelView extends ComicChannelView {

        public NormalComicChannelView(ComicsBinding binding, String title) {
            // Fixes the NORMAL style and a page size of 15 for the reach-bottom trigger.
            super(binding, title, ComicChannelStyle.NORMAL, 15);
        }

    }
}
