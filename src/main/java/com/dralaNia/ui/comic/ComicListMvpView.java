package com.dralaNia.ui.comic;

import com.google.android.material.tabs.TabLayout;
import com.app.resources.ContentType;
import com.dralaNia.model.Movie;
import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

public interface ComicListMvpView extends LoginView {

  void showMovies(List<Movie> movieList);

  void showComics(List<ComicListItemObj> comicList);

  void setTabSelectedListener(c.g.j.a<TabLayout.g_2> onTabSelected);

  void setOnEmptyClick(Runnable onClick);

  void setMovieListener(c.g.j.a<Movie> listener);

  void setComicListener(c.g.j.a<ComicListItemObj> item);

  void setOnRefresh(Runnable onRefresh);

  void setRefreshing(boolean isRefreshing);

  void showConfirmDialog(String message, Runnable callback);

  void setOnRetry(Runnable retry);

  void setComicClickListener(c.g.j.a<ComicListItemObj> listener);

  void setMovieClickListener(c.g.j.a<Movie> listener);

  void clearList();

  void showDialog(String message, Runnable runnable);

  void openComic(ComicListItemObj result);

  void openMovie(Movie result);

  void showContentType(ContentType contentType);

  void setOnMoreClick(Runnable action);
}
