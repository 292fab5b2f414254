/*
 * View contract for the comic list screen. The caller registers callbacks for tab changes,
 * refresh, retry, empty-state and "more" clicks, and item selection. It then pushes movies or
 * comics, refresh state, dialogs, the content type and navigation back into the view.
 * Login-related behaviour comes from LoginView.
 */
package com.dralaNia.ui.comic;

import androidx.core.util.Consumer;

import com.google.android.material.tabs.TabLayout;
import com.app.resources.ContentType;
import com.dralaNia.model.Movie;
import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

public interface ComicListMvpView extends LoginView {

  void showMovies(List<Movie> movieList);

  void showComics(List<ComicListItemObj> comicList);

  /**
   * Listeners are passed as Consumer or Runnable, so the view can forward UI events without
   * depending on a presenter type.
   */
  void setTabSelectedListener(Consumer<TabLayout.Tab> onTabSelected);

  void setOnEmptyClick(Runnable onClick);

  void setMovieListener(Consumer<Movie> listener);

  void setComicListener(Consumer<ComicListItemObj> item);

  void setOnRefresh(Runnable onRefresh);

  void setRefreshing(boolean isRefreshing);

  void showConfirmDialog(String message, Runnable callback);

  void setOnRetry(Runnable retry);

  void setComicClickListener(Consumer<ComicListItemObj> listener);

  void setMovieClickListener(Consumer<Movie> listener);

  void clearList();

  void showDialog(String message, Runnable runnable);

  void openComic(ComicListItemObj result);

  void openMovie(Movie result);

  void showContentType(ContentType contentType);

  void setOnMoreClick(Runnable action);
}
