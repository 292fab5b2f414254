package com.dralaNia.ui.comics;

import android.os.Build;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.presentation.actions.LoginView;
import com.dralaNia.ui.comics.presenters.SearchPresenter;

import java.util.List;

/** The comic search: a query by title or tag, the hot tags, the results page by page, and the two rankings. */
public interface SearchContract {
    /**
     * 25 results a page before Android 5.0 (API 21) and 50 from it on. The value is fixed once,
     * when the interface is initialised.
     */
    int PAGE_SIZE = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 25 : 50;

    interface View extends LoginView {
        boolean hasResults();

        void showResults(List<ComicListItemObj> results, boolean replace);

        void setResultsVisible(boolean visible);

        SearchPresenter.Type getSearchType();

        void setQuery(String query);

        void setSearchType(SearchPresenter.Type type);

        void setLoading(boolean loading);

        void showErrorCode(String message);

        void setHotTags(List<String> tags);

        void setOnRefresh(Runnable action);

        void setOnClear(Runnable action);

        void setOnQueryChanged(Consumer<CharSequence> listener);

        void setOnTagSelected(Consumer<String> listener);

        void setOnItemClick(Consumer<ComicListItemObj> listener);

        void setOnReachBottom(Runnable action);

        void setOnFavoriteRank(Runnable action);

        void setOnReadRank(Runnable action);
    }
}
