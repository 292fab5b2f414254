package com.dralaNia.ui.comic;

import android.os.Build;

import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.presentation.actions.LoginView;
import com.dralaNia.ui.comic.domain.SearchType;

import java.util.List;

public interface ComicSearchMvp {

  int PAGE_SIZE = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 25 : 50;

  interface View extends LoginView {

    void setQueryProvider(c.g.j.a<CharSequence> queryProvider);

    void setOnClearClick(Runnable clearClick);

    void setOnBackClick(Runnable backClick);

    void setTagSelectListener(c.g.j.a<String> tagSelectListener);

    void setItemClickListener(c.g.j.a<ComicListItemObj> itemClickListener);

    void showResults(List<ComicListItemObj> results, boolean append);

    SearchType.Kind getSearchType();

    void setLoadMoreListener(Runnable loadMoreListener);

    boolean hasResults();

    void setOnRetryClick(Runnable onRetry);

    void setRefreshing(boolean enabled);

    void setLoadMoreVisible(boolean visible);

    void showKeyword(String keyword);

    void showHotTags(List<String> tags);

    void setSearchType(SearchType.Kind newType);

    void showRetryButton(Runnable retry);
  }

}
