/*
 * Shows the open live rooms and opens one on tap. onAttach injects the rooms loader, and onCreate
 * adds a lifecycle observer named with the screen's page name and finds the navigator. Each
 * onStart asks the loader for rooms and hands them to the view with a click action that navigates
 * with LiveRoomActivity.LiveRoomArgs; errors go to onEvent. onStop cancels the loader. The nested
 * screen creates this fragment, and the nested view builds the header and the list.
 */
package com.app.resources.features.live;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.app.resources.model.LiveInfo;
import com.dralaNia.binding.BottomNavBinding;
import com.dralaNia.binding.ToolbarTextBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.ui.main.BaseMvpFragment;
import com.dralaNia.ui.main.BasePresenter;
import com.dralaNia.ui.main.PageId;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The live tab: the rooms open now, each opening its live room. */
public final class LiveListFragment extends BaseMvpFragment<LiveListFragment.LiveListView> implements ActionListener {
    /**
     * Package-private so LiveListFragmentInjector can set it; onAttach injects only while it is
     * null.
     */
    LiveRoomsLoader roomsLoader;

    private final ViewSupplier<LiveListView> viewSupplier = new ViewSupplier<>(this, LiveListView::new);
    private FragmentNavigator navigator;

    public static final class LiveListScreen extends BaseScreen {
        /**
         * Parcelable needs this static CREATOR; it rebuilds a screen through the private Parcel
         * constructor.
         */
        public static final Parcelable.Creator<LiveListScreen> CREATOR = new Parcelable.Creator<LiveListScreen>() {
            @Override
            public LiveListScreen createFromParcel(Parcel source) {
                return new LiveListScreen(source);
            }

            @Override
            public LiveListScreen[] newArray(int size) {
                return new LiveListScreen[size];
            }
        };

        public LiveListScreen() {
            super("直播列表頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new LiveListFragment();
        }

        private LiveListScreen(Parcel in) {
            super(in);
        }
    }

    public LiveListFragment() {
        // The layout must hold bottom_nav, toolbar_live_list and list_live_rooms, which
        // LiveListView looks up.
        super(R.layout.view_live_list);
    }

    @Override
    protected ViewSupplier<LiveListView> getViewSupplier() {
        return viewSupplier;
    }

    @Override
    protected PageId getPageId() {
        return PageId.LIVE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Skipped when the loader is already set, so a re-attach or an earlier injector call does
        // not inject again.
        if (roomsLoader == null) {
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
        // The rooms are loaded afresh every time the fragment starts.
        LiveListView view = viewSupplier.get();
        // Each row's click navigates with LiveRoomArgs built from that row's LiveInfo.
        roomsLoader.onRooms(rooms -> view.showRooms(rooms,
                room -> navigator.navigate(new LiveRoomActivity.LiveRoomArgs(room))))
                .onError(this::onEvent)
                .load();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs the load started in onStart with a cancel here.
        roomsLoader.cancel();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        // The handler given to withLogging shows the error's message in the view. The handler
        // added for code "0000001" shows the login-required dialog, whose action navigates to
        // AuthActivity.LoginRequest.
        ResultRouter.withLogging(error -> viewSupplier.get().showMessage(error.getMessage()))
                .addHandler("0000001", error -> AlertDialogHelper.showLoginRequired(requireActivity(),
                        () -> navigator.navigate(new AuthActivity.LoginRequest())))
                .accept(info);
    }

    static final class LiveListView extends BasePresenter implements com.dralaNia.presentation.actions.LoginView {
        private final ListView rooms;

        LiveListView(android.view.View root) {
            // BasePresenter gets page LIVE and the bottom navigation binding; the header's title
            // is the live menu string.
            super(PageId.LIVE, BottomNavBinding.bind(root.findViewById(R.id.bottom_nav)));
            new com.dralaNia.features.shared.HeaderView(ToolbarTextBinding.bind(root.findViewById(R.id.toolbar_live_list)))
                    .setTitle(R.string.bottom_menu_live);
            rooms = root.findViewById(R.id.list_live_rooms);
        }

        void showRooms(List<LiveInfo> live, androidx.core.util.Consumer<LiveInfo> onOpen) {
            // One label per room, in list order: a room with userName "host" and 120 viewers gives
            // "host · 120" followed by the people-unit string.
            List<String> names = new ArrayList<>();
            for (LiveInfo room : live) {
                names.add(room.userName + " · " + room.viewers + getString(R.string.livelist_people_unit));
            }
            // A new adapter on each call replaces the previous rows.
            rooms.setAdapter(new ArrayAdapter<>(context, R.layout.adapter_select_api, names));
            // The click position indexes live directly; this holds because names was built in the
            // same order, with one entry per room.
            rooms.setOnItemClickListener((parent, view, position, id) -> onOpen.accept(live.get(position)));
        }
    }
}
