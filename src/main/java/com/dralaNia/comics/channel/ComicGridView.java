package com.dralaNia.comics.channel;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.g.j.a;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.ComicsBinding;
import com.comicapp.features.shared.BasePresenter;
import com.comicapp.features.shared.HeaderView;
import com.comicapp.features.shared.list.BaseListAdapter;
import com.comicapp.features.shared.list.ListStateHelper;
import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.presentation.actions.BundleStateHelper;
import com.comicapp.ui.comics.ComicGridContract;
import com.comicapp.image.ImageLoader;
import com.comicapp.image.ImageLoaders;

import java.util.List;

final class ComicGridView extends BasePresenter implements ComicGridContract {

    private final HeaderView listHelper;

    private final ComicAdapter adapter;

    private final ComicsBinding binding;

    ComicGridView(ComicsBinding binding) {
        super(binding);
        this.binding = binding;
        listHelper = new HeaderView(binding.toolbarBinding);
        listHelper.setBackVisible(true);

        adapter = new ComicAdapter();
        binding.comicList.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false);
        binding.comicList.setLayoutManager(layoutManager);
        binding.comicList.h(new GridSpacingDecoration(SPAN_COUNT, getDimensionPixelSize(R.dimen.spacing_normal12), getDimensionPixelSize(R.dimen.spacing_normal12)));

    }

    @Override
    public void setTitle(String title) {
        listHelper.setTitle(title);
    }

    @Override
    public void appendItems(List<ComicListItemObj> items) {
        adapter.appendItems(items);
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        BundleStateHelper.saveState(this, savedState);
        listHelper.restoreState();
        ListStateHelper.restoreState(binding.comicList, savedState);
        binding.comicList.setAdapter(null);
        adapter.setItemClickListener(null);
        adapter.setShowFooter(false);
        binding.comicList.t();
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnBackClick(Runnable action) {
        listHelper.setOnBackClickListener(action);
    }

    @Override
    public void setItemClickListener(a<ComicListItemObj> listener) {
        adapter.setItemClickListener(listener);
    }

    @Override
    public void onSaveState(Bundle outState) {
        listHelper.saveState();
        ListStateHelper.saveState(binding.comicList, outState);
    }

    private static final int SPAN_COUNT = 3;

    private static class GridSpacingDecoration extends RecyclerView.n {

        private int spanCount;

        private int topSpacing;

        private int horizontalSpacing;

        GridSpacingDecoration(int spanCount, int topSpacing, int horizontalSpacing) {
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

    private static class RankedComicViewHolder extends RecyclerView.d0 {

        private final Context context;
        private final TextView nameView;
        private final TextView chapterView;
        private final TextView rankView;
        private final RelativeLayout rankBackground;

        private final ImageView coverView;
        private final TextView tagView;
        private final ImageLoader imageLoader;


        RankedComicViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            imageLoader = ImageLoaders.from(itemView.getContext());
            coverView = itemView.findViewById(R.id.image_comic_cover);
            nameView = itemView.findViewById(R.id.text_comic_name);
            tagView = itemView.findViewById(R.id.text_comic_tag);
            tagView.setVisibility(View.GONE);
            chapterView = itemView.findViewById(R.id.text_comic_chapter);
            rankView = itemView.findViewById(R.id.text_rank);
            rankBackground = itemView.findViewById(R.id.bg_rank);
            rankBackground.setVisibility(View.VISIBLE);
        }

        void bind(ComicListItemObj item) {
            if (item != null) {
                final String url = App.from(context).getConfig().coverImageUrl2 + "/cover/comic/" + item.id;
                imageLoader.load(url).into(coverView);
                nameView.setText(item.name);
                chapterView.setText(context.getString(R.string.comic_detail_total_chapter, item.number));
                rankView.setText("" + item.index);
            }
        }
    }

    private static class ComicAdapter extends BaseListAdapter<ComicListItemObj, RankedComicViewHolder> {

        ComicAdapter() {
        }

        @Override
        protected RankedComicViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new RankedComicViewHolder(inflater.inflate(viewType, parent, false));
        }

        @Override
        protected void bindViewHolder(RankedComicViewHolder holder, ComicListItemObj data) {
            holder.bind(data);
        }

        @Override
        public int e(int position) {
            return R.layout.adapter_comics;
        }

    }

}
