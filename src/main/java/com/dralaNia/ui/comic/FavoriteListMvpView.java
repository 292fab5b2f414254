package com.dralaNia.ui.comic;

import androidx.core.util.Consumer;

import com.app.resources.ContentType;
import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.actions.LoginView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/** The favourites screen: a tab of favourite movies and a tab of favourite comics. */
public interface FavoriteListMvpView extends LoginView {
    void setOnBackClick(Runnable action);

    void setOnRefresh(Runnable action);

    /**
     * In the view shown, the tab, load-more and remove setters replace the earlier listener rather
     * than adding one.
     */
    void setOnTabSelected(Consumer<TabLayout.Tab> listener);

    void setOnComicLoadMore(Runnable listener);

    void setOnMovieLoadMore(Runnable listener);

    void setOnComicClick(Consumer<ComicListItemObj> listener);

    void setOnMovieClick(Consumer<Movie> listener);

    void setOnComicRemove(Consumer<ComicListItemObj> listener);

    void setOnMovieRemove(Consumer<Movie> listener);

    void showMovies(List<Movie> movies);

    void showComics(List<ComicListItemObj> comics);

    /**
     * Selects the tab at the type's ordinal and shows only that type's grid.
     */
    void setContentType(ContentType type);

    void removeComicItem(ComicListItemObj item);

    void removeMovieItem(Movie movie);

    void setLoading(boolean loading);

    void showErrorCode(String message);

    void refresh();

    /**
     * The action is passed to the dialog and runs only if the user confirms the removal.
     */
    void showComicRemoveDialog(String name, Runnable action);

    void showMovieRemoveDialog(String name, Runnable action);
}
