/*
 * Pages a comic list into a ComicListContract.View, optionally split by three tabs. Tab 0 loads
 * unfiltered, and tabs 1 and 2 load with the ended filter off and on. Subclasses supply the view
 * factory, decide tab visibility in setupTabs and map the two abstract loads onto loadPage and
 * loadPageFiltered. Both loaders share page, hasMore and loading: a clearing request resets them
 * and cancels the loader, and a request is sent only when nothing is in flight and pages remain.
 * loadedItems survive onStop, so onStart shows them again instead of reloading.
 */
package com.dralaNia.comics.channel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.arch.core.util.Function;

import com.google.android.material.tabs.TabLayout;
import com.app.resources.App;
import com.dralaNia.features.shared.ViewSupplier;
import com.app.resources.model.comic.ComicListItemObj;
import com.app.resources.model.comic.ComicListObj;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.error.ErrorInfo;
import com.comicapp.ui.comics.ComicListContract;
import com.dralaNia.t.a.comicdetail.ComicViewFragment;
import com.comicapp.ui.comics.data.ComicLoader;
import com.comicapp.ui.comics.data.ComicPager;
import com.dralaNia.navigation.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public abstract class ComicListFragment extends HiltInjectedFragment implements ActionListener {

    private static final String TAG = ComicListFragment.class.getSimpleName();
    /**
     * Index of the current tab, kept across stop and start so onStart can select it again.
     */
    int tabIndex;
    boolean tabsVisible;
    ComicLoader comicLoader;

    ComicPager comicPager;

    /**
     * Every item shown so far for the current tab; it is cleared only when a clearing page
     * arrives.
     */
    private final List<ComicListItemObj> loadedItems = new ArrayList<>();

    private ViewSupplier<ComicListContract.View> viewSupplier;

    private FragmentNavigator navigator;

    /**
     * Number of pages loaded so far; requests ask for page + 1, so the first request is page 1.
     */
    private int page = 0;

    /**
     * Set as soon as a request is sent, and cleared by the finish callback, by a clearing request
     * and by onStop.
     */
    private boolean loading = false;

    private boolean hasMore = true;

    public ComicListFragment() {
    }

    public ComicListFragment(int layoutId) {
        super(layoutId);
    }

    protected abstract Function<View, ComicListContract.View> createViewSupplierFactory();

    protected abstract void setupTabs();

    protected abstract void loadUnfilteredPage(boolean clearExisting);

    protected abstract void loadFilteredPage(boolean ended, boolean clearExisting);

    private void onLoadFinished() {
        ComicListContract.View view = viewSupplier.get();
        loading = false;
        view.setLoading(false);
    }

    private void onFilteredPageLoaded(boolean clearExisting, ComicListObj response) {
        handleComicPage(response, clearExisting);
    }

    private void onItemClicked(ComicListItemObj item) {
        navigator.navigate(new ComicViewFragment.ComicViewArgs(item.id, false));
    }

    private void loadNextPage() {
        // Reaching the bottom continues the current tab and appends, because clearExisting is
        // false.
        if (tabIndex == 0) {
            loadUnfilteredPage(false);
        } else {
            loadFilteredPage(tabIndex == 2, false);
        }
    }

    private void onTabSelected(TabLayout.Tab tab) {
        tabIndex = tab.getPosition();
        // Selecting a tab always restarts from page 1 and replaces the list; positions outside 0
        // to 2 load nothing.
        switch (tabIndex) {
            case 0:
                loadUnfilteredPage(true);
                break;
            case 1:
                loadFilteredPage(false, true);
                break;
            case 2:
                loadFilteredPage(true, true);
                break;
        }
    }

    private void handleComicPage(ComicListObj response, boolean clearExisting) {
        // Example: if totalPages is 3, the first success sets page to 1 with hasMore true, and the
        // third sets page to 3, where 3 < 3 is false, so later non-clearing requests are dropped.
        hasMore = ++page < response.totalPages;
        Log.d(TAG, "Debug Test old sLoaded size = " + loadedItems.size());
        if (clearExisting) {
            loadedItems.clear();
        }
        loadedItems.addAll(response.items);
        Log.d(TAG, "Debug Test new sLoaded size = " + loadedItems.size());
        // Only the new page goes to the view, with clearExisting as its override flag, so the view
        // replaces on a tab's first page and appends after that.
        viewSupplier.get().showItems(response.items, clearExisting);
    }

    private void showErrorMessage(ErrorInfo info) {
        // The message is built as category.code.s plus the server index, for example category 2,
        // code 5 and server 1 give "2.5.s1".
        viewSupplier.get().showMessage(info.getCategory() + "." + info.getCode() + ".s" + App.from(getContext()).getServerIndex());
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Created here so the subclass's onCreate, which runs after super, and every later
        // callback can reach the view.
        viewSupplier = new ViewSupplier<>(this, createViewSupplierFactory());
        navigator = FragmentNavigator.from(this);
    }

    private void showLoading() {
        ComicListContract.View view = viewSupplier.get();
        loading = true;
        view.setLoading(true);
    }

    private void hideLoading() {
        ComicListContract.View view = viewSupplier.get();
        loading = false;
        view.setLoading(false);
    }

    private void onPageLoaded(boolean clearExisting, ComicListObj response) {
        handleComicPage(response, clearExisting);
    }

    private void onLoadStarted() {
        ComicListContract.View view = viewSupplier.get();
        loading = true;
        view.setLoading(true);
    }

    public void setTabsVisible(boolean tabsVisible) {
        this.tabsVisible = tabsVisible;
        viewSupplier.get().setTabsVisible(this.tabsVisible);

    }

    public void loadPage(int type, int key, String tag, boolean clearExisting) {
        // A clearing request restarts at page 1 even while another page is still loading.
        if (clearExisting) {
            page = 0;
            hasMore = true;
            comicLoader.cancel(); // the page of the tab left goes nowhere
            loading = false;
        }
        // A non-clearing request is dropped while one is in flight or after the last page.
        if (!loading && hasMore) {
            loading = true; // at once: a second scroll asks for no page twice
            comicLoader
                    .onStart(this::showLoading)
                    .onFinish(this::hideLoading)
                    .onSuccess(response -> onPageLoaded(clearExisting, response))
                    .onError(this::onEvent)
                    .loadPage(page + 1, type, key, tag);
        }
    }

    /**
     * Works like loadPage but adds the filter value; its start and finish callbacks set the same
     * loading flag and progress bar.
     */
    public void loadPageFiltered(int type, int key, String tag, int filter, boolean clearExisting) {
        if (clearExisting) {
            page = 0;
            hasMore = true;
            comicLoader.cancel(); // the page of the tab left goes nowhere
            loading = false;
        }
        if (!loading && hasMore) {
            loading = true; // at once: a second scroll asks for no page twice
            comicLoader
                    .onStart(this::onLoadStarted)
                    .onFinish(this::onLoadFinished)
                    .onSuccess(response -> onFilteredPageLoaded(clearExisting, response))
                    .onError(this::onEvent)
                    .loadPageFiltered(page + 1, type, key, tag, filter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // setupTabs runs first so tabsVisible is decided before the check below.
        setupTabs();
        viewSupplier.get().setItemClickListener(this::onItemClicked);
        viewSupplier.get().setOnReachBottom(this::loadNextPage);
        if (tabsVisible) {
            // The saved tab is selected before the listener is attached, so restoring it triggers
            // no extra load.
            viewSupplier.get().selectTab(tabIndex);
            viewSupplier.get().setOnTabSelected(this::onTabSelected);
        }
        // An empty list starts with a non-clearing unfiltered load; otherwise all kept items are
        // passed to the fresh view with override false.
        if (loadedItems.isEmpty()) {
            loadUnfilteredPage(false);
        } else {
            viewSupplier.get().showItems(loadedItems, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        comicLoader.cancel();
        hideLoading(); // a page cut off here loads again as the list starts
    }

    @Override
    public void onEvent(ErrorInfo error) {
        // Errors are logged and then shown through showErrorMessage.
        ResultRouter.withLogging(this::showErrorMessage).accept(error);
    }
}
