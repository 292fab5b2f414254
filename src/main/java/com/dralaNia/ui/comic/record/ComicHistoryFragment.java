package com.dralaNia.ui.comic.record;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.app.resources.App;
import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.app.resources.model.comic.ComicListItemObj;
import com.app.resources.model.comic.ComicListObj;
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
import com.dralaNia.ui.comic.task.ComicRecordRemover;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The user's reading history, from the comic tab's history button: open a comic again, or remove it. */
public final class ComicHistoryFragment extends BaseFragment implements ActionListener {
    ComicRecordRemover recordRemover;
    ComicRecordLoader recordLoader;

    private final ViewSupplier<ComicHistoryView> viewSupplier = new ViewSupplier<>(this, ComicHistoryView::new);
    private final List<ComicListItemObj> items = new ArrayList<>();
    private FragmentNavigator navigator;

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
            super("漫畫閱讀紀錄頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new ComicHistoryFragment();
        }

        private Screen(Parcel in) {
            super(in);
        }
    }

    public ComicHistoryFragment() {
        super(R.layout.view_comic_history);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (recordLoader == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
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
        view.setOnBackClick(navigator::back);
        view.setOnItemClick(comic -> navigator.navigate(new ComicViewFragment.ComicViewArgs(comic.id, false)));
        view.setOnRemove(this::remove);
        recordLoader.onStart(() -> view.setLoading(true))
                .onFinish(() -> view.setLoading(false))
                .onPage(this::showRecords)
                .onError(this::onEvent)
                .execute(1, 50);
    }

    @Override
    public void onStop() {
        super.onStop();
        recordLoader.cancel();
        recordRemover.cancel();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        ResultRouter.withLogging(error -> viewSupplier.get().showMessage(error.getCategory() + "." + error.getCode()
                        + ".s" + App.from(requireContext()).getServerIndex()))
                .addHandler("0000001", error -> AlertDialogHelper.showLoginRequired(requireActivity(),
                        () -> navigator.navigate(new AuthActivity.LoginRequest())))
                .accept(info);
    }

    private void showRecords(ComicListObj records) {
        items.clear();
        items.addAll(records.items);
        viewSupplier.get().showItems(items);
    }

    private void remove(ComicListItemObj comic) {
        ComicHistoryView view = viewSupplier.get();
        recordRemover.onStart(() -> view.setLoading(true))
                .onFinish(() -> view.setLoading(false))
                .onRemoved(id -> {
                    items.remove(comic);
                    view.removeItem(comic);
                })
                .onError(this::onEvent)
                .execute(comic.id);
    }
}
