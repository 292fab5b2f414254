package com.comicapp.ui.comics;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.presentation.actions.LoginView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/** A channel's comics: the list type the server knows them by, and the grid with its all / serial / ended tabs. */
public interface ComicListContract {
    int CHANNEL_TYPE = 1;

    interface View extends LoginView {
        void setOnTabSelected(Consumer<TabLayout.Tab> listener);

        void setTabsVisible(boolean visible);

        void setLoading(boolean loading);

        void setOnReachBottom(Runnable listener);

        void setItemClickListener(Consumer<ComicListItemObj> listener);

        void showItems(List<ComicListItemObj> items, boolean override);

        void selectTab(int index);
    }
}
