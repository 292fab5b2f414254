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

import c.g.j.a;

import com.google.android.material.tabs.TabLayout;
import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.ComicsBinding;
import com.comicapp.features.shared.BasePresenter;
import com.comicapp.features.shared.list.BaseListAdapter;
import com.comicapp.features.shared.list.ListStateHelper;
import com.comicapp.features.shared.scroll.ListEvent;
import com.comicapp.features.shared.widget.AlertDialogHelper;
import com.app.resources.model.comic.ComicListItemObj;
import com.comicapp.ui.comics.ComicListContract;
import com.comicapp.image.ImageLoader;
import com.comicapp.image.ImageLoaders;

import java.util.List;

class ComicChannelView extends BasePresenter implements ComicListContract.View {

    private final int pageSize;

    private final ComicsBinding binding;

    private final ChannelComicAdapter adapter;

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
        binding.comicList.h(new ChannelGridSpacingDecoration(SPAN_COUNT, getDimensionPixelSize(R.dimen.spacing_normal12), getDimensionPixelSize(R.dimen.spacing_normal12)));

    }

    @Override
    public void setOnTabSelected(a<TabLayout.g_2> listener) {
        tabListener = new TabSelectionListener(listener);
        binding.channelTabs.d(tabListener);
    }


    @Override
    public void setTabsVisible(boolean visible) {
        if (visible) {
            binding.channelTabs.setVisibility(View.VISIBLE);
            TabLayout tabLayout = binding.channelTabs;
            tabLayout.e(tabLayout.A().r(getString(R.string.comic_channel_tab_all)));
            tabLayout.e(tabLayout.A().r(getString(R.string.comic_channel_tab_serial)));
            tabLayout.e(tabLayout.A().r(getString(R.string.comic_channel_tab_ended)));
            tabLayout.L(getColor(R.color.color_d62c70_100), Color.WHITE);
        } else {
            binding.channelTabs.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        ListStateHelper.restoreState(binding.comicList, savedState);
        binding.comicList.t();
        binding.comicList.setAdapter(null);
        binding.channelTabs.d(null);
        adapter.setShowFooter(false);
        adapter.setItemClickListener(null);
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnReachBottom(Runnable onRequestPage) {
        binding.comicList.k(ListEvent.REACH_BOTTOM.create(pageSize, onRequestPage));
    }

    @Override
    public void setItemClickListener(a<ComicListItemObj> listener) {
        adapter.setItemClickListener(listener);
    }

    @Override
    public void showItems(List<ComicListItemObj> items, boolean override) {
        Log.d("ContentValues", "Debug Test old adapter size = " + adapter.c());
        if (adapter != null && items != null) {
            if (override) {
                adapter.replaceItems(items);
            } else {
                adapter.appendItems(items);
            }
        }
        Log.d("ContentValues", "Debug Test new adapter size = " + adapter.c());
    }

    @Override
    public void onSaveState(Bundle outState) {
        ListStateHelper.saveState(binding.comicList, outState);
    }

    @Override
    public void selectTab(int index) {
        TabLayout.g_2 tab = binding.channelTabs.y(index);
        tab.l();
    }

    enum ComicChannelStyle {
        LARGE, NORMAL
    }

    private static final int SPAN_COUNT = 3;

    private static class ChannelGridSpacingDecoration extends RecyclerView.n {

        private int spanCount;

        private int topSpacing;

        private int horizontalSpacing;

        ChannelGridSpacingDecoration(int spanCount, int topSpacing, int horizontalSpacing) {
            this.spanCount = spanCount;
            this.topSpacing = topSpacing;
            this.horizontalSpacing = horizontalSpacing;
        }

        @Override
        public void e(Rect outRect, View view, RecyclerView parent, RecyclerView.a0 state) {
            final int position = parent.e0(view);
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

    private static class ComicViewHolder extends RecyclerView.d0 {

        private final Context context;
        private final TextView nameView;
        private final TextView chapterView;
        private final ImageView coverView;
        private final TextView tagView;
        private final ImageLoader imageLoader;

        ComicViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            imageLoader = ImageLoaders.from(itemView.getContext());
            coverView = itemView.findViewById(R.id.image_comic_cover);
            nameView = itemView.findViewById(R.id.text_comic_name);
            tagView = itemView.findViewById(R.id.text_comic_tag);
            tagView.setVisibility(View.GONE);
            chapterView = itemView.findViewById(R.id.text_comic_chapter);
        }

        void bind(ComicListItemObj item) {
            if (item != null) {
                final String url = App.from(context).getConfig().coverImageUrl2 + "/cover/comic/" + item.id;
                imageLoader.load(url).into(coverView);
                nameView.setText(item.name);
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
        protected ComicViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ComicViewHolder(inflater.inflate(viewType, parent, false));
        }

        @Override
        protected void bindViewHolder(ComicViewHolder holder, ComicListItemObj data) {
            holder.bind(data);
        }

        @Override
        public int e(int position) {
            return R.layout.adapter_comics;
        }

    }

    private class TabSelectionListener implements TabLayout.d_2 {

        private final a<TabLayout.g_2> callback;

        private TabSelectionListener(a<TabLayout.g_2> callback) {
            this.callback = callback;
        }

        @Override
        public void a(TabLayout.g_2 tab) {

        }

        @Override
        public void b(TabLayout.g_2 tab) {

        }

        @Override
        public void c(TabLayout.g_2 tab) {
            callback.a(tab);
        }
    }

    final static class NormalComicChannelView extends ComicChannelView {

        public NormalComicChannelView(ComicsBinding binding, String title) {
            super(binding, title, ComicChannelStyle.NORMAL, 15);
        }

    }
}
