/*
 * Shows a paged grid of actors: each page fetched by the loader is added to one in-memory list,
 * and the whole list goes to the view. A scroll near the bottom asks for the next page. The
 * loading and hasMorePages flags make sure only one request runs at a time and that none is made
 * past the last page. Callbacks are wired in onStart, and the loader's observers are cleared in
 * onStop, so results reach the view only while the fragment is started. The list outlives a stop,
 * so a restart shows it again instead of reloading. ActressKey is the navigation screen that
 * builds this fragment and chooses its animations.
 */
package com.dralaNia.t.b.actress;

import timber.log.Timber;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.Actor;
import com.dralaNia.model.Paging;
import com.dralaNia.presentation.actions.ActionDispatcher;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.binding.ActorListBinding;
import com.dralaNia.movies.MovieListFragment;
import com.dralaNia.search.MovieSearchFragment;
import com.dralaNia.error.ErrorInfo;
import com.solletor.ui.main.ActressViewContract;
import com.solletor.ui.main.ListDefaults;
import com.dralaNia.t.b.loader.ActorListLoader;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public final class ActressFragment extends HiltBaseFragment implements ActionListener {
    private final ViewSupplier<ActressViewContract> view = new ViewSupplier<>(this, root -> new ActressView(ActorListBinding.bind(root)));
    /**
     * Not assigned in this class; it must be set before onStart, because onStart may call
     * loadNextPage.
     */
    ActorListLoader presenter;
    private FragmentNavigator navigator;
    private final List<Actor> actors = new ArrayList<>();
    /**
     * Counts the pages already added, so 0 means none and the first request is for page 1.
     */
    private int currentPage = 0;
    private boolean loading = false;
    private boolean hasMorePages = true;

    public ActressFragment() {
        super(R.layout.view_actor30);
    }

    private void openSearch() {
        MovieSearchFragment.MovieSearchFragmentArgs args = new MovieSearchFragment.MovieSearchFragmentArgs();
        navigator.navigate(args);
    }

    private void openActor(Actor actor) {
        MovieListFragment.MovieListFragmentArgs args = new MovieListFragment.MovieListFragmentArgs(actor);
        navigator.navigate(args);
    }

    /**
     * Requests page currentPage + 1. The call does nothing while a request runs or after the last
     * page. Callbacks are set again on every call because onStop clears them.
     */
    public void loadNextPage() {
        if (!loading && hasMorePages) {
            loading = true; // at once: a second scroll asks for no page twice
            presenter.setOnStart(this::showLoading)
                    .setOnComplete(this::hideLoading)
                    .setOnActors(this::onPageLoaded)
                    .setOnError(this::showError)
                    .load(currentPage + 1, ListDefaults.DEFAULT);
        }
    }

    private void showLoading() {
        ActressViewContract viewContract = view.get();
        loading = true;
        viewContract.setLoading(true);
    }

    private void hideLoading() {
        ActressViewContract viewContract = view.get();
        loading = false;
        viewContract.setLoading(false);
    }

    private void onPageLoaded(Paging paging) {
        // Increments before comparing: with pageCount 3, loading page 3 sets currentPage to 3, so
        // hasMorePages becomes false and no page 4 is requested.
        hasMorePages = ++currentPage < paging.pageCount;
        // Pages are appended, and the full list is passed to the view, not only the new page.
        actors.addAll(paging.getData());
        view.get().showActors(actors);
    }

    private void showError(ErrorInfo info) {
        Timber.e(info.getError());
        // Shows a short code rather than readable text: with category net, code 500 and server
        // index 2, the message is net.500.s2.
        String error = info.getCategory() + "." + info.getCode() + ".s" + App.from(getContext()).getServerIndex();
        view.get().showMessage(error);
    }

    private void goBack() {
        navigator.back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers one analytics observer per fragment instance, keyed by the screen's page name.
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        navigator = FragmentNavigator.from(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        view.get().setOnBack(this::goBack);
        view.get().setOnSearchClick(this::openSearch);
        view.get().setOnActorClick(this::openActor);
        view.get().setOnReachBottom(this::loadNextPage);
        // Loads only when nothing is held yet; otherwise the list from before the stop is drawn
        // again.
        if (actors.isEmpty()) loadNextPage(); else view.get().showActors(actors);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the callbacks so a result arriving after the stop does not touch the view.
        presenter.clearObservers();
        hideLoading(); // a page cut off here loads again as the list starts
    }

    @Override
    public void onEvent(ErrorInfo error) {
        ActionDispatcher.dispatch(this, error);
    }

    /**
     * Navigation key for this screen. It is rebuilt from a Parcel through CREATOR and creates a
     * new ActressFragment when asked.
     */
    public static final class ActressKey extends BaseScreen {
        public ActressKey() {
            super("女優清單頁面");
        }

        protected ActressKey(Parcel in) {
            super(in);
        }

        @Override
        protected Fragment createFragment() {
            return new ActressFragment();
        }

        @Override
        public void applyPushAnimation(FragmentTransaction t, boolean goForward) {
            // For a push, forward fades the new screen in and backward slides the old one out to
            // the right; 0 means no animation in that slot.
            if (goForward) {
                t.setCustomAnimations(R.anim.enter_fade, 0);
            } else {
                t.setCustomAnimations(0, R.anim.exit_to_right);
            }
        }

        @Override
        public void applyPopAnimation(FragmentTransaction t, boolean goForward) {
            // A pop swaps the effects: forward enters from the right, and backward fades out.
            if (goForward) {
                t.setCustomAnimations(R.anim.enter_from_right, 0);
            } else {
                t.setCustomAnimations(0, R.anim.exit_fade);
            }
        }

        public static final Parcelable.Creator<ActressKey> CREATOR = new Parcelable.Creator<ActressKey>() {
            @Override
            public ActressKey createFromParcel(Parcel in) {
                return new ActressKey(in);
            }

            @Override
            public ActressKey[] newArray(int size) {
                return new ActressKey[size];
            }
        };
    }
}
