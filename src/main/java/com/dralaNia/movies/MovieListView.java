/*
 * Shows a list of movies in a RecyclerView held by the binding, either as one column with large
 * posters or as a two-column grid with medium posters. The constructor sets up the header title,
 * the adapter and the layout manager from the chosen style. The two nested subclasses fix the
 * style and the prefetch threshold. Callers attach refresh, load-more and click listeners after
 * construction. onUnbind saves the scroll position and detaches listeners and the adapter, and
 * onBind restores the saved position from the bundle.
 */
package com.dralaNia.movies;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.MoviesBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.RecyclerStateHelper;
import com.dralaNia.features.shared.scroll.ScrollTrigger;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.data.ImageLoader;
import com.dralaNia.data.ImageLoaders;
import com.dralaNia.model.Movie;
import com.dralaNia.moviedetail.MovieListContract;
import com.dralaNia.utils.StringUtils;

import java.util.List;

/**
 * Movie list ui view.
 */
class MovieListView extends BasePresenter
        implements MovieListContract.Ui {
    private final MoviesBinding binding;
    private final HeaderView headerView;
    private final MovieAdapter adapter;
    /**
     * Handed to the reach-bottom scroll trigger in setLoadMoreListener; the grid subclass uses 10
     * and the large subclass uses 5.
     */
    private final int prefetchThreshold;

    MovieListView(MoviesBinding binding, String title, ListStyle style, int prefetchThreshold) {
        super(binding);
        this.binding = binding;
        this.headerView = new HeaderView(binding.toolbarBinding);
        this.prefetchThreshold = prefetchThreshold;
        // The title is still passed to setTitle when it is empty; only its visibility depends on
        // the check.
        this.headerView.setTitleVisible(!StringUtils.isEmpty(title));
        this.headerView.setTitle(title);
        this.adapter = new MovieAdapter(style);
        this.binding.movieList.setAdapter(adapter);
        // LARGE gives a single vertical column, and any other style gives a grid of 2 columns.
        this.binding.movieList.setLayoutManager(style == ListStyle.LARGE
                ? new LinearLayoutManager(context)
                : new GridLayoutManager(context, 2));
    }

    @Override
    public void showToast(String msg) {
        AlertDialogHelper.show(context, msg);
    }

    @Override
    public void onUnbind(Bundle savedState) {
        headerView.release();
        // Runs while the adapter is still attached and writes into the same bundle that onBind
        // later reads back.
        RecyclerStateHelper.saveState(binding.movieList, savedState);
        // setLoadMoreListener adds a scroll listener rather than replacing one. Without this
        // clear, a later bind would stack triggers, and reaching the bottom would fire load-more
        // once per trigger.
        binding.movieList.clearOnScrollListeners();
        binding.movieList.setAdapter(null);
        adapter.setEnabled(false);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void setLoading(boolean progress) {
        binding.progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRefreshListener(Runnable listener) {
        headerView.setOnMenuClick(listener);
    }

    @Override
    public void setLoadMoreListener(Runnable listener) {
        // Each call adds one more listener; they are removed only in onUnbind.
        binding.movieList.addOnScrollListener(ScrollTrigger.REACH_BOTTOM.create(prefetchThreshold, listener));
    }

    @Override
    public void setMovieClickListener(Consumer<Movie> listener) {
        adapter.setOnItemClickListener(listener);
    }

    @Override
    public void onBind(Bundle savedState) {
        RecyclerStateHelper.restoreState(binding.movieList, savedState);
    }

    @Override
    public void showMovies(List<Movie> items) {
        // A null list is ignored, and the rows already shown stay as they are.
        if (adapter != null && items != null) {
            adapter.setItems(items);
        }
    }

    /**
     * A normal movie list.
     */
    static final class NormalMovieListView extends MovieListView {
        public NormalMovieListView(MoviesBinding binding, String title) {
            // Grid style, with the trigger set up with 10.
            super(binding, title, ListStyle.NORMAL, 10);
        }
    }

    /**
     * A large movie list.
     */
    static final class LargeMovieListView extends MovieListView {
        public LargeMovieListView(MoviesBinding binding, String title) {
            // Single-column style, with the trigger set up with 5.
            super(binding, title, ListStyle.LARGE, 5);
        }
    }

    enum ListStyle {
        LARGE, NORMAL
    }

    /**
     * Uses one style for every row, and the view type it reports is a layout resource id, which
     * onCreateViewHolder inflates directly.
     */
    private static class MovieAdapter extends BaseListAdapter<Movie, MovieViewHolder> {
        private final ListStyle style;

        MovieAdapter(ListStyle style) {
            this.style = style;
        }

        @Override
        protected MovieViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // the view type is the item layout id
            return new MovieViewHolder(inflater.inflate(viewType, parent, false));
        }

        @Override
        protected void onBindViewHolder(MovieViewHolder holder, Movie item) {
            // The style was fixed in the constructor, so every row in one adapter binds the same
            // way.
            if (style == ListStyle.LARGE) {
                holder.bindLarge(item);
            } else {
                holder.bindNormal(item);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The type is the same for every position, so all rows share one layout, and the
            // holder pool never mixes the two layouts.
            return style == ListStyle.LARGE ? R.layout.adapter_movies_home : R.layout.adapter_movies;
        }
    }

    /**
     * Looks up the cover, name and date views by id once, so both row layouts must contain all
     * three ids.
     */
    private static class MovieViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ImageView coverView;
        private final TextView nameView;
        private final TextView dateView;

        MovieViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.imageLoader = ImageLoaders.get(itemView.getContext());
            this.coverView = itemView.findViewById(R.id.image_movie_cover);
            this.nameView = itemView.findViewById(R.id.text_movie_name);
            this.dateView = itemView.findViewById(R.id.text_movie_date);
        }

        void bindLarge(Movie item) {
            // A null item changes nothing, so a recycled row keeps what it showed before.
            if (item != null) {
                // Read on each bind, so a change to the app flag shows up on the next rows bound.
                final boolean base64Enabled = App.from(context).isBase64Enabled();
                if (base64Enabled && !StringUtils.isEmpty(item.imgbase64)) {
                    this.imageLoader.loadBase64(item.imgbase64)
                            .placeholder(R.drawable.photo_poster_large)
                            .error(R.drawable.photo_poster_large)
                            .into(this.coverView);
                } else {
                    // Falls back from poster to image; for example, an empty poster with image set
                    // loads the image address.
                    this.imageLoader.load(StringUtils.isEmpty(item.poster) ? item.image : item.poster)
                            .placeholder(R.drawable.photo_poster_large)
                            .error(R.drawable.photo_poster_large)
                            .into(this.coverView);
                }
                this.nameView.setText(item.name);
                // The date text is still set when createTime is null, but the view is hidden then.
                this.dateView.setVisibility(item.createTime != null ? View.VISIBLE : View.GONE);
                this.dateView.setText(context.getString(R.string.movie_create_date, item.createTime));
            }
        }

        /**
         * Same steps as bindLarge, but with the medium poster drawable as placeholder and error
         * image.
         */
        void bindNormal(Movie item) {
            if (item != null) {
                final boolean base64Enabled = App.from(context).isBase64Enabled();
                if (base64Enabled && !StringUtils.isEmpty(item.imgbase64)) {
                    this.imageLoader.loadBase64(item.imgbase64)
                            .placeholder(R.drawable.photo_poster_medium)
                            .error(R.drawable.photo_poster_medium)
                            .into(this.coverView);
                } else {
                    this.imageLoader.load(StringUtils.isEmpty(item.poster) ? item.image : item.poster)
                            .placeholder(R.drawable.photo_poster_medium)
                            .error(R.drawable.photo_poster_medium)
                            .into(this.coverView);
                }
                this.nameView.setText(item.name);
                this.dateView.setVisibility(item.createTime != null ? View.VISIBLE : View.GONE);
                this.dateView.setText(context.getString(R.string.movie_create_date, item.createTime));
            }
        }
    }
}
