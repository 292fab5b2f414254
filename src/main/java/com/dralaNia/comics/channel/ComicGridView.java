/*
 * Shows a titled three-column grid of ranked comics for the channel view contract, with a header
 * bar whose back and menu actions the caller supplies. The whole list arrives through setItems and
 * replaces the adapter contents, with no paging. onBind attaches the header and restores the
 * list's scroll state. onUnbind releases the header, saves that state and detaches the adapter,
 * click listener and scroll listeners. Each card shows the cover, name, chapter count and the
 * item's index in a rank badge that is made visible for every card.
 */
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

import androidx.core.util.Consumer;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.ComicsBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.RecyclerStateHelper;
import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.ui.comics.ChannelView;
import com.dralaNia.data.ImageLoader;
import com.dralaNia.data.ImageLoaders;

import java.util.List;

final class ComicGridView extends BasePresenter implements ChannelView {

    /**
     * Wraps the toolbar binding and carries the title, the back action and the retry action.
     */
    private final HeaderView headerView;

    private final ComicAdapter adapter;

    private final ComicsBinding binding;

    ComicGridView(ComicsBinding binding) {
        super(binding);
        this.binding = binding;
        headerView = new HeaderView(binding.toolbarBinding);

        adapter = new ComicAdapter();
        binding.comicList.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false);
        binding.comicList.setLayoutManager(layoutManager);
        // Top and horizontal spacing share one dimension resource, as in the channel grid.
        binding.comicList.addItemDecoration(new GridSpacingDecoration(SPAN_COUNT, getDimensionPixelSize(R.dimen.spacing_normal12), getDimensionPixelSize(R.dimen.spacing_normal12)));

    }

    @Override
    public void setTitle(String title) {
        headerView.setTitle(title);
    }

    @Override
    public void setItems(List<ComicListItemObj> items) {
        // Replaces the whole list; there is no append path in this view.
        adapter.setItems(items);
    }

    @Override
    public void onUnbind(Bundle savedState) {
        headerView.release();
        RecyclerStateHelper.saveState(binding.comicList, savedState);
        binding.comicList.setAdapter(null);
        adapter.setOnItemClickListener(null);
        adapter.setEnabled(false);
        binding.comicList.clearOnScrollListeners();
    }

    @Override
    public void setOnRetry(Runnable action) {
        // Retry is reached through the header's menu click.
        headerView.setOnMenuClick(action);
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnBackClick(Runnable action) {
        headerView.setNavigationAction(action);
    }

    @Override
    public void setOnItemClick(Consumer<ComicListItemObj> listener) {
        adapter.setOnItemClickListener(listener);
    }

    @Override
    public void onBind(Bundle state) {
        // The header is attached again on every bind because onUnbind releases it.
        headerView.attach();
        RecyclerStateHelper.restoreState(binding.comicList, state);
    }

    private static final int SPAN_COUNT = 3;

    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;

        private int topSpacing;

        private int horizontalSpacing;

        GridSpacingDecoration(int spanCount, int topSpacing, int horizontalSpacing) {
            this.spanCount = spanCount;
            this.topSpacing = topSpacing;
            this.horizontalSpacing = horizontalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            // Example with 3 columns and 10 px, using integer division: column 0 gets left 0 and
            // right 7, column 1 gets 3 and 4, column 2 gets 6 and 0. Neighbour gaps are 7+3 and
            // 4+6, exactly 10, while the columns may differ in width by a pixel from rounding.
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

    private static class RankedComicViewHolder extends RecyclerView.ViewHolder {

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
            imageLoader = ImageLoaders.get(itemView.getContext());
            coverView = itemView.findViewById(R.id.image_comic_cover);
            nameView = itemView.findViewById(R.id.text_comic_name);
            tagView = itemView.findViewById(R.id.text_comic_tag);
            // The tag label is always hidden, while the rank background is shown for every card.
            tagView.setVisibility(View.GONE);
            chapterView = itemView.findViewById(R.id.text_comic_chapter);
            rankView = itemView.findViewById(R.id.text_rank);
            rankBackground = itemView.findViewById(R.id.bg_rank);
            rankBackground.setVisibility(View.VISIBLE);
        }

        void bind(ComicListItemObj item) {
            if (item != null) {
                // The cover URL is the app's configured image base plus "/cover/comic/" and the
                // item id; a null item leaves the recycled views unchanged.
                final String url = App.from(context).getComicSysInfo().coverImageUrl2 + "/cover/comic/" + item.id;
                imageLoader.load(url).into(coverView);
                nameView.setText(item.name);
                chapterView.setText(context.getString(R.string.comic_detail_total_chapter, item.number));
                // Concatenating with an empty string renders item.index as decimal text for the
                // rank badge.
                rankView.setText("" + item.index);
            }
        }
    }

    private static class ComicAdapter extends BaseListAdapter<ComicListItemObj, RankedComicViewHolder> {

        ComicAdapter() {
        }

        @Override
        protected RankedComicViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new RankedComicViewHolder(inflater.inflate(viewType, parent, false));
        }

        @Override
        protected void onBindViewHolder(RankedComicViewHolder holder, ComicListItemObj data) {
            holder.bind(data);
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the same card layout as the channel grid; the layout id is the view type that
            // onCreateViewHolder inflates.
            return R.layout.adapter_comics;
        }

    }

}
