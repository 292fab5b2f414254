package com.dralaNia.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dralaNia.binding.BottomNavBinding;
import com.dralaNia.navigation.FragmentNavigator;

/** The view of a tab root: it marks its tab in the bottom navigation, and another tab opens that tab's root. */
public abstract class BasePresenter extends com.dralaNia.features.shared.BasePresenter {
    private final BottomNavBinding bottomNav;

    protected BasePresenter(PageId pageId, BottomNavBinding bottomNav) {
        super(bottomNav);
        this.bottomNav = bottomNav;
        // Every PageId's tabId must be in the bottom navigation, or findViewById returns null and
        // this throws. Only the current tab is marked selected, and it gets no listener here.
        for (PageId page : PageId.values()) {
            View tab = bottomNav.getRoot().findViewById(page.tabId);
            tab.setSelected(page == pageId);
            if (page != pageId) {
                // Each listener captures its own page. findFragment throws if the tab is not
                // inside a fragment.
                tab.setOnClickListener(v -> FragmentNavigator.from(FragmentManager.findFragment(v)).replace(page.getScreen()));
            }
        }
    }

    @Override
    public void onUnbind(Bundle state) {
        for (PageId page : PageId.values()) {
            // Clears every tab, including the current one that never got a listener.
            bottomNav.getRoot().findViewById(page.tabId).setOnClickListener(null);
        }
    }
}
