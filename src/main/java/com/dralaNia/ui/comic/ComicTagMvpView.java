/*
 * View contract for listing comics under one tag: it shows the tag, toggles loading, reports
 * retries and item clicks through registered callbacks, and displays the items.
 */
package com.dralaNia.ui.comic;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

public interface ComicTagMvpView extends LoginView {

  void showSearchTag(String tag);

  void setOnRetry(Runnable retry);

  void setLoading(boolean isLoading);

  void setItemClickListener(Consumer<ComicListItemObj> itemClickListener);

  void showItems(List<ComicListItemObj> results);
}
