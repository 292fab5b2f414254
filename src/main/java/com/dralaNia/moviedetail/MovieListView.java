/*
 * View contract for a searchable, category-filtered movie list: set* methods register the
 * callbacks for query text, category filter, item and category clicks, load-more, the ranking
 * buttons, actors, clearing the query and going back, while the remaining methods show categories
 * and movies and toggle loading indicators, results and the keyboard.
 */
package com.dralaNia.moviedetail;

import androidx.core.util.Consumer;

import com.dralaNia.model.Category;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

public interface MovieListView extends LoginView {
    void setQueryListener(Consumer<CharSequence> listener);

    void setCategoryFilterListener(Consumer<String> listener);

    void showCategories(List<Category> categories);

    void setMovieCallback(Consumer<Movie> callback);

    void setCategoryCallback(Consumer<Category> callback);

    void showMovies(List<Movie> movies, boolean clear);

    void hideQueryKeyboard();

    void setLoadMoreAction(Runnable action);

    void setActorsAction(Runnable action);

    void setClearQueryAction(Runnable action);

    void setYearRankingAction(Runnable action);

    void setDayRankingAction(Runnable action);

    void setMonthRankingAction(Runnable action);

    void setCategoriesLoading(boolean visible);

    void setResultsVisible(boolean visible);

    void setLoading(boolean result);

    void setBackAction(Runnable action);
}
