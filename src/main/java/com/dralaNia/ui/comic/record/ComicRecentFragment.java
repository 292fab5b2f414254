/*
 * Shows the most recently read comics in a grid, loading one page of records each time the screen
 * starts. Injection happens on first attach through an overridable inject, and onCreate adds page
 * tracking and a navigator. onStart wires the ComicHistoryView and runs ComicRecordLoader, and
 * onStop cancels it. Loader errors go to onEvent, which shows a coded message or a login prompt.
 */
package com.dralaNia.ui.comic.record;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.app.resources.App;
import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.t.a.comicdetail.ComicViewFragment;
import com.dralaNia.ui.comic.task.ComicRecordLoader;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The comics read most recently, from the comic tab's recent button: open one again. */
public class ComicRecentFragment extends BaseFragment implements ActionListener {
    /**
     * Left null until injected; onAttach uses that null to decide whether to inject.
     */
    ComicRecordLoader recordLoader;

    final ViewSupplier<ComicHistoryView> viewSupplier = new ViewSupplier<>(this, ComicHistoryView::new);
    FragmentNavigator navigator;
    private final int title;
    /**
     * How many records the first page asks for: 6 here, 50 in ComicHistoryFragment.
     */
    private final int pageSize;

    public static final class Screen extends BaseScreen {
        public static final Parcelable.Creator<Screen> CREATOR = new Parcelable.Creator<Screen>() {
            @Override
            public Screen createFromParcel(Parcel source) {
                return new Screen(source);
            }

            @Override
            public Screen[] newArray(int size) {
                return new Screen[size];
            }
        };

        public Screen() {
            super("漫畫最近閱讀頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new ComicRecentFragment();
        }

        private Screen(Parcel in) {
            super(in);
        }
    }

    public ComicRecentFragment() {
        this(R.string.comic_recent_title, 6);
    }

    ComicRecentFragment(int title, int pageSize) {
        super(R.layout.view_comic_history);
        this.title = title;
        this.pageSize = pageSize;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (recordLoader == null) {
            // Calls the overridable inject, so a subclass injects its own fields through its own
            // component method.
            inject((FragmentComponent) new FragmentComponentManager(this).generatedComponent());
        }
    }

    void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        navigator = FragmentNavigator.from(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ComicHistoryView view = viewSupplier.get();
        view.setTitle(title);
        view.setOnBackClick(navigator::back);
        // Each click navigates to a ComicViewFragment screen for that comic's id.
        view.setOnItemClick(comic -> navigator.navigate(new ComicViewFragment.ComicViewArgs(comic.id, false)));
        // Runs on every start, so returning to the screen reloads the first page of pageSize
        // records. The progress shows from onStart until onFinish.
        recordLoader.onStart(() -> view.setLoading(true))
                .onFinish(() -> view.setLoading(false))
                .onPage(records -> view.showItems(records.items))
                .onError(this::onEvent)
                .execute(1, pageSize);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here keeps a late result from reaching a view that is no longer started.
        recordLoader.cancel();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        // Codes without a handler show category.code.s plus the server index, e.g. category 3,
        // code 12, server 2 shows 3.12.s2. Code 0000001 opens the login-required dialog, whose
        // action navigates to the login request.
        ResultRouter.withLogging(error -> viewSupplier.get().showMessage(error.getCategory() + "." + error.getCode()
                        + ".s" + App.from(requireContext()).getServerIndex()))
                .addHandler("0000001", error -> AlertDialogHelper.showLoginRequired(requireActivity(),
                        () -> navigator.navigate(new AuthActivity.LoginRequest())))
                .accept(info);
    }
}
