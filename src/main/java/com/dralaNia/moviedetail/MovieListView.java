package com.dralaNia.moviedetail;

import androidx.core.util.Consumer;

import com.dralaNia.model.Category;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.actions.MvpView;

import java.util.List;

public interface MovieListView extends MvpView {
    void showTitle(Consumer<CharSequence> title);

    void showSubtitle(Consumer<String> subtitle);

    void showCategories(List<Category> categories);

    void setMovieCallback(Consumer<Movie> callback);

    void setCategoryCallback(Consumer<Category> callback);

    void showMovies(List<Movie> movies, boolean clear);

    void clearMovies();

    void setRefreshAction(Runnable action);

    void setItemClickAction(Runnable action);

    void setScrollAction(Runnable action);

    void setBackAction(Runnable action);

    void setEmptyAction(Runnable action);

    void setRetryAction(Runnable action);

    void setLoadingVisible(boolean visible);

    void setEmptyVisible(boolean visible);

    void setLoading(boolean result);

    void setLoadMoreAction(Runnable action);
}
