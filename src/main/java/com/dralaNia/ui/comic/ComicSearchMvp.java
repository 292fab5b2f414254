/*
 * Holds the search screen's page-size constant and its view contract. The view reports queries,
 * tag picks, item clicks, load-more requests, clear, back and retry through registered callbacks.
 * It receives results, hot tags, the keyword and the search type to display.
 */
package com.dralaNia.ui.comic;

import androidx.core.util.Consumer;

import android.os.Build;

import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.presentation.actions.LoginView;
import com.dralaNia.ui.comics.presenters.SearchPresenter;

import java.util.List;

public interface ComicSearchMvp {

  /**
   * Pages hold 25 items on devices below API 21 (Lollipop) and 50 on later ones.
   */
  int PAGE_SIZE = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 25 : 50;

  interface View extends LoginView {

    void setQueryProvider(Consumer<CharSequence> queryProvider);

    void setOnClearClick(Runnable clearClick);

    void setOnBackClick(Runnable backClick);

    void setTagSelectListener(Consumer<String> tagSelectListener);

    void setItemClickListener(Consumer<ComicListItemObj> itemClickListener);

    void showResults(List<ComicListItemObj> results, boolean append);

    /**
     * The search type can be both read and set through the view, so the view holds the current
     * type.
     */
    SearchPresenter.Type getSearchType();

    void setLoadMoreListener(Runnable loadMoreListener);

    boolean hasResults();

    void setOnRetryClick(Runnable onRetry);

    void setRefreshing(boolean enabled);

    void setLoadMoreVisible(boolean visible);

    void showKeyword(String keyword);

    void showHotTags(List<String> tags);

    void setSearchType(SearchPresenter.Type newType);

    void showRetryButton(Runnable retry);
  }

}
