/*
 * Reuses the recent-comics screen with a larger page and a remove action. Its Screen builds this
 * fragment, and onStart registers a remove listener on the shared view before the parent loads the
 * list. Each removal runs ComicRecordRemover and drops the item from the adapter on success.
 */
package com.dralaNia.ui.comic.record;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.ui.comic.task.ComicRecordRemover;

/** The user's reading history, from the comic tab's history button: open a comic again, or remove it. */
public final class ComicHistoryFragment extends ComicRecentFragment {
    /**
     * Filled by ComicHistoryFragmentInjector when inject runs from the parent's onAttach.
     */
    ComicRecordRemover recordRemover;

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
        // Fifty records per page here, against six on the recent screen.
        super(R.string.comic_history_title, 50);
    }

    @Override
    void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onStart() {
        // Set before super.onStart loads the records, so every bound row already sees a listener
        // and shows its remove button.
        viewSupplier.get().setOnRemove(this::remove);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelled after the parent cancels its loader, so neither task reports to a stopped
        // screen.
        recordRemover.cancel();
    }

    private void remove(ComicListItemObj comic) {
        ComicHistoryView view = viewSupplier.get();
        recordRemover.onStart(() -> view.setLoading(true))
                .onFinish(() -> view.setLoading(false))
                .onRemoved(id -> view.removeItem(comic))
                .onError(this::onEvent)
                .execute(comic.id);
    }
}
