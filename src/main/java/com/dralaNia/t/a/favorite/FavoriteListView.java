package com.dralaNia.t.a.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.resources.App;
import com.app.resources.ContentType;
import com.app.resources.R;
import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.binding.ComicFavoriteBinding;
import com.dralaNia.binding.FavoriteBinding;
import com.dralaNia.binding.FavoriteMovieItemBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.scroll.ScrollTrigger;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Movie;
import com.dralaNia.ui.comic.FavoriteListMvpView;
import com.dralaNia.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/** The favourites screen: the movie tab and the comic tab, each a grid whose items have a remove button. */
final class FavoriteListView extends BasePresenter implements FavoriteListMvpView {
    private final FavoriteBinding binding;
    private final HeaderView headerView;
    private final MovieAdapter movieAdapter = new MovieAdapter();
    private final ComicAdapter comicAdapter = new ComicAdapter();
    /**
     * The listeners start as no-ops, so a scroll, tab change or remove click that comes before the
     * presenter sets them does nothing instead of failing.
     */
    private Consumer<TabLayout.Tab> tabListener = tab -> {};
    private Runnable movieLoadMore = () -> {};
    private Runnable comicLoadMore = () -> {};
    private Consumer<Movie> movieRemove = movie -> {};
    private Consumer<ComicListItemObj> comicRemove = comic -> {};

    FavoriteListView(FavoriteBinding binding) {
        super(binding);
        this.binding = binding;
        headerView = new HeaderView(binding.toolbar);
        headerView.setTitle(R.string.profile_menu_favorite);
        binding.recyclerMovieFavorite.setLayoutManager(new GridLayoutManager(context, 2));
        binding.recyclerMovieFavorite.setAdapter(movieAdapter);
        // The lambda reads movieLoadMore on each call, so a listener set later through
        // setOnMovieLoadMore still takes effect. A method reference here would keep the no-op.
        binding.recyclerMovieFavorite.addOnScrollListener(ScrollTrigger.REACH_BOTTOM.create(10, () -> movieLoadMore.run()));
        // Comics show three to a row, movies two.
        binding.recyclerComicFavorite.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerComicFavorite.setAdapter(comicAdapter);
        binding.recyclerComicFavorite.addOnScrollListener(ScrollTrigger.REACH_BOTTOM.create(10, () -> comicLoadMore.run()));
        // Only a new selection is passed on. Reselecting a tab or leaving one is ignored.
        binding.tabFavorite.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabListener.accept(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Removes the listeners the constructor added, so the views stop calling into this instance.
     */
    @Override
    public void onUnbind(Bundle state) {
        headerView.release();
        binding.recyclerMovieFavorite.clearOnScrollListeners();
        binding.recyclerComicFavorite.clearOnScrollListeners();
        binding.tabFavorite.clearOnTabSelectedListeners();
    }

    @Override
    public void setOnBackClick(Runnable action) {
        headerView.setNavigationAction(action);
    }

    @Override
    public void setOnRefresh(Runnable action) {
        headerView.setOnMenuClick(action);
    }

    @Override
    public void setOnTabSelected(Consumer<TabLayout.Tab> listener) {
        tabListener = listener;
    }

    @Override
    public void setOnComicLoadMore(Runnable listener) {
        comicLoadMore = listener;
    }

    @Override
    public void setOnMovieLoadMore(Runnable listener) {
        movieLoadMore = listener;
    }

    @Override
    public void setOnComicClick(Consumer<ComicListItemObj> listener) {
        comicAdapter.setOnItemClickListener(listener);
    }

    @Override
    public void setOnMovieClick(Consumer<Movie> listener) {
        movieAdapter.setOnItemClickListener(listener);
    }

    @Override
    public void setOnComicRemove(Consumer<ComicListItemObj> listener) {
        comicRemove = listener;
    }

    @Override
    public void setOnMovieRemove(Consumer<Movie> listener) {
        movieRemove = listener;
    }

    @Override
    public void showMovies(List<Movie> movies) {
        movieAdapter.setItems(movies);
    }

    @Override
    public void showComics(List<ComicListItemObj> comics) {
        comicAdapter.setItems(comics);
    }

    @Override
    public void setContentType(ContentType type) {
        // The tab index is the ContentType ordinal, so the tabs in the layout must follow the enum
        // order. Selecting a tab that is not already selected also notifies tabListener.
        binding.tabFavorite.selectTab(binding.tabFavorite.getTabAt(type.ordinal()));
        // At most one grid shows. A type that is neither MOVIE nor COMIC hides both.
        binding.recyclerMovieFavorite.setVisibility(type == ContentType.MOVIE ? View.VISIBLE : View.GONE);
        binding.recyclerComicFavorite.setVisibility(type == ContentType.COMIC ? View.VISIBLE : View.GONE);
    }

    @Override
    public void removeComicItem(ComicListItemObj item) {
        comicAdapter.removeItem(item);
    }

    @Override
    public void removeMovieItem(Movie movie) {
        movieAdapter.removeItem(movie);
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressFavorite.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorCode(String message) {
        showMessage(message);
    }

    /**
     * Redraws every row of both grids without changing their items.
     */
    @Override
    public void refresh() {
        movieAdapter.notifyDataSetChanged();
        comicAdapter.notifyDataSetChanged();
    }

    @Override
    public void showComicRemoveDialog(String name, Runnable action) {
        // Comics use the movie dialog, with the same title, message and buttons.
        showMovieRemoveDialog(name, action);
    }

    @Override
    public void showMovieRemoveDialog(String name, Runnable action) {
        // The remove action is tied only to the positive button. Cancel is given no action.
        new AlertDialogHelper.Builder(context).setTitle(R.string.favorite_dialog_remove_title)
                .setMessage(getString(R.string.favorite_dialog_remove_message, name))
                .setPositiveButton(R.string.dialog_button_remove, action)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    private final class MovieViewHolder extends BaseViewHolder<Movie> {
        private final FavoriteMovieItemBinding item;

        MovieViewHolder(FavoriteMovieItemBinding item) {
            super(item);
            this.item = item;
        }

        @Override
        protected void bind(Movie movie) {
            // Uses image when poster is empty. The same drawable stands in while the image loads
            // and when it fails.
            imageLoader.load(StringUtils.isEmpty(movie.poster) ? movie.image : movie.poster)
                    .placeholder(R.drawable.photo_poster_medium)
                    .error(R.drawable.photo_poster_medium)
                    .into(item.imageMovieCover);
            item.textMovieName.setText(movie.name);
            item.textMovieDate.setText(getString(R.string.movie_create_date, movie.createTime));
            // The listener is set again on every bind, so a recycled holder removes the movie it
            // shows now.
            item.frameRemove.setOnClickListener(view -> movieRemove.accept(movie));
        }
    }

    private final class MovieAdapter extends BaseListAdapter<Movie, MovieViewHolder> {
        @Override
        protected MovieViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new MovieViewHolder(FavoriteMovieItemBinding.inflate(inflater, parent, false));
        }
    }

    private final class ComicViewHolder extends BaseViewHolder<ComicListItemObj> {
        private final ComicFavoriteBinding item;

        ComicViewHolder(ComicFavoriteBinding item) {
            super(item);
            this.item = item;
        }

        @Override
        protected void bind(ComicListItemObj comic) {
            // The cover URL is built from the comic id. For example, id 42 gives coverImageUrl2 +
            // "/cover/comic/42". This request sets no placeholder or error image.
            imageLoader.load(App.from(context).getComicSysInfo().coverImageUrl2 + "/cover/comic/" + comic.id)
                    .into(item.imageComicCover);
            item.textComicName.setText(comic.name);
            item.textComicChapter.setText(getString(R.string.comic_detail_total_chapter, comic.number));
            item.frameRemove.setOnClickListener(view -> comicRemove.accept(comic));
        }
    }

    private final class ComicAdapter extends BaseListAdapter<ComicListItemObj, ComicViewHolder> {
        @Override
        protected ComicViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ComicViewHolder(ComicFavoriteBinding.inflate(inflater, parent, false));
        }
    }
}
