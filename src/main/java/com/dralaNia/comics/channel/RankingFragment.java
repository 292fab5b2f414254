/*
 * Shows a paged comic ranking list for one RankingType, taken from the RankingArgs screen.
 * onCreate reads the rank type and picks the title, and onStart wires the ChannelView callbacks.
 * It then either asks the presenter for data or redraws items kept from before. The presenter's
 * start, finish, success and error callbacks set the loading flag, append results to the shared
 * items list and route errors through ActionDispatcher. onStop cancels the presenter; onStart
 * reloads only while items is still empty.
 */
package com.dralaNia.comics.channel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.R;
import com.dralaNia.binding.ComicsBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.RankingType;
import com.app.resources.model.comic.ComicListItemObj;
import com.app.resources.model.comic.ComicListObj;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionDispatcher;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.ui.comics.ChannelView;
import com.dralaNia.t.a.comicdetail.ComicViewFragment;
import com.dralaNia.ui.comics.presenters.RankingPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class RankingFragment extends HiltInjectedLayoutFragment implements ActionListener {
    @Inject
    RankingPresenter presenter;
    private FragmentNavigator navigator;
    /**
     * Kept across stop and start, so a returning screen redraws without a new request. Every entry
     * is renumbered on each append.
     */
    private final List<ComicListItemObj> items = new ArrayList<>();
    private int page = 0;
    /**
     * Keeps loadRanking from starting a second request while one is running. Only showLoading and
     * hideLoading change it.
     */
    private boolean loading;
    private RankingType rankType;
    private String rankTitle;
    /**
     * Starts true so the first load can run. appendItems sets it from page and totalPages.
     */
    private boolean hasMore = true;

    /**
     * Supplies the ChannelView as a ComicGridView bound to this fragment's layout through
     * ComicsBinding.
     */
    @NonNull
    private final ViewSupplier<ChannelView> view = new ViewSupplier<>(this,
        view -> new ComicGridView(ComicsBinding.bind(view)));

    public RankingFragment() {
        super(R.layout.layout_comics);
    }

    private void appendItems(@NonNull final ComicListObj comicList) {
        // With page 0 and totalPages 3, hasMore stays true. If totalPages is 0, hasMore turns
        // false and later loadRanking calls return early.
        hasMore = page < comicList.totalPages;
        items.addAll(comicList.items);
        // Ranks are renumbered from 1 over the whole list, not just the new page. So 20 kept items
        // plus 20 new ones get 1 to 40 in order.
        int index = 1;
        for (ComicListItemObj item : items) {
            item.index = index;
            index++;
        }
        view.get().setItems(items);
    }

    private void showLoading() {
        // Assigning inside the call keeps the flag and the view's loading state in step.
        view.get().setLoading(loading = true);
    }

    private void hideLoading() {
        view.get().setLoading(loading = false);
    }

    private void onRetry() {
        navigator.reload();
    }

    private void openComic(@NonNull final ComicListItemObj item) {
        final BaseScreen screen = new ComicViewFragment.ComicViewArgs(item.id, false);
        navigator.navigate(screen);
    }

    public void loadRanking(@NonNull final RankingType rank) {
        // Skips when a request is already running or when the last result reported no more pages.
        if (loading || !hasMore) {
            return;
        }
        // 設定請求結果處理方式
        presenter.onStart(this::showLoading).onFinish(this::hideLoading)
            .onSuccess(this::appendItems).onError(this::onEvent).load(rank);
    }

    @Override
    public void onCreate(@Nullable final Bundle state) {
        super.onCreate(state);
        // The cast throws ClassCastException unless the screen behind this fragment is a
        // RankingArgs.
        RankingArgs args = (RankingArgs) getScreen();
        rankType = args.rankType;
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        // Must be set here, before onStart binds navigator::back and onRetry uses
        // navigator.reload.
        navigator = FragmentNavigator.from(this);
        // Any type other than Favorite or Read falls back to the favorite-rank title.
        switch (rankType) {
            case Favorite:
                rankTitle = getString(R.string.comic_favorite_rank);
                break;
            case Read:
                rankTitle = getString(R.string.comic_read_rank);
                break;
            default:
                rankTitle = getString(R.string.comic_favorite_rank);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Callbacks are wired before any load starts, so taps, back and retry reach the navigator
        // and openComic.
        final ChannelView view = this.view.get();
        view.setTitle(rankTitle);
        view.setOnBackClick(navigator::back);
        view.setOnRetry(this::onRetry);
        view.setOnItemClick(this::openComic);
        // 是否需要重新讀取
        if (items.isEmpty()) {
            // 如果之前沒有讀過從網路載入
            loadRanking(rankType);
        } else {
            // 有資料顯示列表
            view.setItems(items);
        }
    }

    @Override
    public void onStop() {
        // Stops the presenter's current work when the fragment stops. Items loaded so far stay in
        // the list for the next onStart.
        super.onStop();
        // 停止訂閱
        presenter.cancel();
    }

    @Override
    public void onEvent(@NonNull final ErrorInfo error) {
        // Presenter errors arrive here through onError and are handed to ActionDispatcher with
        // this fragment as the listener.
        ActionDispatcher.dispatch(this, error);
    }


    /**
     * Screen descriptor that carries the rank type, builds a new RankingFragment and sets its
     * transition animations.
     */
    public static final class RankingArgs extends BaseScreen {
        private final RankingType rankType;
        public RankingArgs(final RankingType rankType) {
            super("漫畫排行榜頁面 ");
            this.rankType = rankType;
        }
        @NonNull
        @Override
        protected Fragment createFragment() {
            return new RankingFragment();
        }

        /**
         * A forward push fades the new screen in. A backward push slides the old one out to the
         * right.
         */
        @Override
        public void applyPushAnimation(@NonNull final FragmentTransaction transaction,
            final boolean isForward) {
            if (isForward) {
                transaction.setCustomAnimations(R.anim.enter_fade, 0);
            } else {
                transaction.setCustomAnimations(0, R.anim.exit_to_right);
            }
        }

        /**
         * A forward pop slides the screen in from the right. A backward pop fades it out.
         */
        @Override
        public void applyPopAnimation(@NonNull final FragmentTransaction transaction,
            final boolean isForward) {
            if (isForward) {
                transaction.setCustomAnimations(R.anim.enter_from_right, 0);
            } else {
                transaction.setCustomAnimations(0, R.anim.exit_fade);
            }
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // The base fields are written first, and the rank value after them. The Parcel
            // constructor must read them back in the same order.
            super.writeToParcel(dest, flags);
            dest.writeInt(rankType.getValue());
        }
        protected RankingArgs(final Parcel in) {
            super(in);
            // fromValue turns the int from writeToParcel back into the enum.
            rankType = RankingType.fromValue(in.readInt());
        }

        public static final Parcelable.Creator<RankingArgs>CREATOR = new Parcelable.Creator<RankingArgs>() {
            @Override
            public RankingArgs createFromParcel(final Parcel source) {
                return new RankingArgs(source);
            }
            @Override
            public RankingArgs[] newArray(final int size) {
                return new RankingArgs[size];
            }
        };
    }
}
