package com.dralaNia.moviedetail;

import com.dralaNia.model.Category;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

public interface MovieListView extends LoginView {
    void showTitle(c.g.j.a<CharSequence> title);

    void showSubtitle(c.g.j.a<String> subtitle);

    void showCategories(List<Category> categories);

    void setMovieCallback(c.g.j.a<Movie> callback);

    void setCategoryCallback(c.g.j.a<Category> callback);

    void showMovies(List<Movie> movies, boolean append);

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
