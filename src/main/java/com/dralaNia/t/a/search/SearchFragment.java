/*
 * Runs a paged comic search screen. The view's query, tag and scroll callbacks feed search(),
 * which asks the presenter for the next page, and appendResults() merges the reply into the local
 * item list. State shared by these methods (keyword, searchType, page, loading, hasMore and
 * replaceResults) ties them together, and each caller sets replaceResults, and for a new query
 * page, before calling search(). onCreate takes the starting arguments from SearchArgs, onStart
 * wires the callbacks and loads hot tags, and onStop cancels both loaders. A fragment result
 * carrying a keyword starts or continues a tag search.
 */
package com.dralaNia.t.a.search;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.ComicSearchBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.RankingType;
import com.app.resources.model.comic.ComicHotTagObj;
import com.app.resources.model.comic.ComicListItemObj;
import com.app.resources.model.comic.ComicListObj;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.ui.comics.SearchContract;
import com.dralaNia.comics.channel.RankingFragment;
import com.dralaNia.t.a.comicdetail.ComicViewFragment;
import com.dralaNia.ui.comics.presenters.HotTagsLoader;
import com.dralaNia.ui.comics.presenters.SearchPresenter;
import com.dralaNia.ui.comics.presenters.SearchPresenter.Type;
import com.dralaNia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class SearchFragment extends HiltBaseFragment implements ActionListener {
    private static final String LOG_TAG = SearchFragment.class.getSimpleName();
    @NonNull public final List<String> hotTags = new ArrayList<>();
    @Inject HotTagsLoader hotTagsLoader;
    @NonNull private final List<ComicListItemObj> items = new ArrayList<>();
    @Inject SearchPresenter presenter;
    private FragmentNavigator navigator;
    /**
     * Pages already received for the current keyword and type; a request asks for page + 1, so 0
     * means nothing has loaded yet.
     */
    private int page = 0;
    /**
     * Stays true from the request start until onFinish; while true, search() ignores every call,
     * so only one request runs at once.
     */
    private boolean loading = false;
    /**
     * Becomes false once a reply is empty or page reaches totalPages; after that, only a call with
     * replaceResults set can search again.
     */
    private boolean hasMore = true;
    /**
     * Set by each caller before search(): true makes appendResults drop the old items, and false
     * appends the new page to them.
     */
    private boolean replaceResults;
    @NonNull private String keyword = "";
    private Type searchType;

    /**
     * Binds the fragment's root view to ComicSearchBinding and wraps it in SearchViewImpl; every
     * UI step goes through view.get().
     */
    @NonNull
    private final ViewSupplier<SearchContract.View> view = new ViewSupplier<>(this,
        view -> new SearchViewImpl(ComicSearchBinding.bind(view)));

    public SearchFragment() {
        super(R.layout.view_comic_search);
    }

    /**
     * With results on screen, it empties the list and hides it; with none, the navigator reloads
     * the whole screen.
     */
    private void refreshResults() {
        if (view.get().hasResults()) {
            items.clear();
            view.get().showResults(items, true);
            view.get().setResultsVisible(false);
        } else {
            navigator.reload();
        }
    }

    private void clearResults() {
        items.clear();
        view.get().showResults(items, true);
        view.get().setResultsVisible(false);
    }

    /**
     * The type comes from the view's current selection, so the same text under another type counts
     * as a new search.
     */
    private void onQueryChanged(@NonNull final CharSequence query) {
        final Type type = view.get().getSearchType();
        replaceResults = true;
        page = 0;
        search(type, query.toString());
    }

    private void onTagSelected(@NonNull final String tag) {
        replaceResults = true;
        page = 0;
        search(Type.TAG, tag);
    }

    private void openComic(@NonNull final ComicListItemObj comic) {
        final BaseScreen screen = new ComicViewFragment.ComicViewArgs(comic.id, true);
        navigator.navigate(screen);
    }

    /**
     * Scroll-to-bottom handler: it keeps the current keyword and type, so search() treats the call
     * as a retry, keeps page, and asks for the following page.
     */
    private void loadMoreResults() {
        if (loading || !hasMore) {
            return;
        }
        replaceResults = false;
        search(searchType, keyword);
    }

    private void openFavoriteRank() {
        final BaseScreen screen = new RankingFragment.RankingArgs(RankingType.Favorite);
        navigator.navigate(screen);
    }

    private void openReadRank() {
        final BaseScreen screen = new RankingFragment.RankingArgs(RankingType.Read);
        navigator.navigate(screen);
    }

    public void loadHotTags() {
        // 設定請求結果處理方式
        hotTagsLoader.onStart(() -> {
        }).onFinish(() -> {
        }).onSuccess(this::applyHotTags).onError(this::onEvent).load();
    }

    /**
     * Returns early on an empty keyword, on a request already in flight, or when appending to an
     * exhausted list. When keyword or type differ from the last search, page restarts at 0, so the
     * request asks for page 1.
     */
    public void search(@NonNull final SearchPresenter.Type type,
        @NonNull final String keyword) {
        if (StringUtils.isEmpty(keyword) || loading) {
            return;
        }
        if (!replaceResults && !hasMore) {
            return;
        }
        final boolean retry = StringUtils.areEqual(this.keyword, keyword)
            && type == searchType;
        if (!retry) {
            page = 0;
        }
        view.get().setResultsVisible(true);
        searchType = type;
        this.keyword = keyword;
        view.get().setQuery(this.keyword);
        view.get().setSearchType(searchType);
        loading = true; // at once: a second scroll asks for no page twice
        // 設定請求結果處理方式
        presenter.onStart(this::showSearchLoading).onFinish(this::hideSearchLoading)
            .onSuccess(this::appendResults).onError(this::onEvent).load(page + 1,
            SearchContract.PAGE_SIZE, searchType, this.keyword = keyword);
    }

    private void hideSearchLoading() {
        view.get().setLoading(loading = false);
    }

    /**
     * Counts the page and recomputes hasMore. With totalPages 3, the first reply gives page 1 and
     * more pages; the third gives page 3 and stops. An empty reply also stops. Only the new items
     * go to the view, and replaceResults says whether they replace or extend the list.
     */
    private void appendResults(@NonNull final ComicListObj comicList) {
        page++;
        hasMore = comicList.items.size() >= 1;
        if (hasMore) {
            hasMore = page < comicList.totalPages;
        }
        Log.d(LOG_TAG, "Debug Test old sLoaded size = " + items.size());
        if (replaceResults) {
            items.clear();
        }
        items.addAll(comicList.items);
        Log.d(LOG_TAG, "Debug Test new sLoaded size = " + items.size());
        view.get().showResults(comicList.items, replaceResults);
    }

    private void showSearchLoading() {
        view.get().setLoading(loading = true);
    }

    /**
     * Joins category, code and server index; category 3, code 12 and index 1 give "3.12.s1".
     */
    private void showErrorMessage(@NonNull final ErrorInfo error) {
        view.get().showErrorCode(error.getCategory() + "." + error.getCode() + ".s"
            + App.from(getContext()).getServerIndex());
    }

    /**
     * A null or empty reply keeps the tags already shown.
     */
    private void applyHotTags(final ComicHotTagObj hotTagObj) {
        if (hotTagObj != null && hotTagObj.data.size() > 0) {
            hotTags.clear();
            hotTags.addAll(hotTagObj.data);
            view.get().setHotTags(hotTags);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle state) {
        super.onCreate(state);
        // Another screen can push a keyword here. If the word matches the current keyword while a
        // tag search was shown, the next page is appended; any other word starts a new tag search.
        // The type becomes TAG even when the word is empty.
        getParentFragmentManager().setFragmentResultListener("COMIC_SEARCH_RESULT_KEY", this,
            new FragmentResultListener() {
                @Override
                public void onFragmentResult(@NonNull final String key,
                    @NonNull final Bundle result) {
                    result.getInt("load_type");
                    String word = result.getString("key_word");
                    final Type shownType = searchType;
                    searchType = Type.TAG;
                    if (!StringUtils.isEmpty(word)) {
                        if (StringUtils.areEqual(keyword, word)
                            && shownType == Type.TAG) {
                            replaceResults = false;
                        } else {
                            replaceResults = true;
                        }
                        search(Type.TAG, word);
                    }
                }
            });
        // The cast requires this fragment to be opened through SearchArgs; its keyword and type
        // seed the first search in onStart.
        SearchArgs args = (SearchArgs) getScreen();
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        navigator = FragmentNavigator.from(this);
        keyword = args.keyword;
        searchType = args.searchType;
    }

    @Override
    public void onStart() {
        super.onStart();
        final SearchContract.View view = this.view.get();
        view.setOnRefresh(this::refreshResults);
        view.setOnClear(this::clearResults);
        view.setOnQueryChanged(this::onQueryChanged);
        view.setOnTagSelected(this::onTagSelected);
        view.setOnItemClick(this::openComic);
        view.setOnReachBottom(this::loadMoreResults);
        loadHotTags();
        // Runs on every start. After a stop, an empty list with a keyword searches again, and
        // items kept from before are shown again without a request.
        if (items.isEmpty() && !StringUtils.isEmpty(keyword)) {
            search(searchType, keyword);
        } else if (items != null && items.size() > 0) {
            view.showResults(items, true);
        }
        view.setOnFavoriteRank(this::openFavoriteRank);
        view.setOnReadRank(this::openReadRank);

    }

    @Override
    public void onStop() {
        super.onStop();

        // 停止訂閱
        presenter.cancel();
        hotTagsLoader.cancel();
        hideSearchLoading(); // a search cut off here runs again as the screen starts
    }

    @Override
    public void onEvent(@NonNull final ErrorInfo error) {
        // Errors from either loader are logged by ResultRouter and shown as a code through
        // showErrorMessage.
        ResultRouter.<ErrorInfo>withLogging(this::showErrorMessage).accept(error);
    }


    /**
     * Screen arguments; the no-argument form opens an empty title search, which onStart does not
     * run.
     */
    public static final class SearchArgs extends BaseScreen {
        @NonNull
        public final String keyword;
        @NonNull
        public final Type searchType;
        public SearchArgs() {
            super("搜尋漫畫頁面");
            keyword = "";
            searchType = Type.TITLE;
        }

        public SearchArgs(final String keyword, final Type searchType) {
            super("搜尋漫畫頁面");
            this.keyword = keyword;
            this.searchType = searchType;
        }

        @NonNull
        @Override
        protected Fragment createFragment() {
            return new SearchFragment();
        }

        @Override
        public void applyPushAnimation(@NonNull final FragmentTransaction transaction,
            final boolean isForward) {
            if (isForward) {
                transaction.setCustomAnimations(R.anim.enter_fade, 0);
            } else {
                transaction.setCustomAnimations(0, R.anim.exit_to_right);
            }
        }

        @Override
        public void applyPopAnimation(@NonNull final FragmentTransaction transaction,
            final boolean isForward) {
            if (isForward) {
                transaction.setCustomAnimations(R.anim.enter_from_right, 0);
            } else {
                transaction.setCustomAnimations(0, R.anim.exit_fade);
            }
        }

        /**
         * Writes the keyword, then the enum ordinal, and the Parcel constructor reads them in the
         * same order. The ordinal ties saved arguments to the declaration order of Type.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(keyword);
            dest.writeInt(searchType.ordinal());
        }
        protected SearchArgs(final Parcel in) {
            super(in);
            keyword = in.readString();
            searchType = Type.values()[in.readInt()];
        }

        public static final Parcelable.Creator<SearchArgs> CREATOR = new Parcelable.Creator<SearchArgs>() {
            @Override
            public SearchArgs createFromParcel(final Parcel source) {
                return new SearchArgs(source);
            }
            @Override
            public SearchArgs[] newArray(final int size) {
                return new SearchArgs[size];
            }
        };

    }

}
