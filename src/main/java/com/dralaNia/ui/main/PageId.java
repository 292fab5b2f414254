/*
 * Maps each bottom-navigation tab to its view id and to a constructor for its root screen.
 * getScreen calls the supplier, so each call returns a new screen object.
 */
package com.dralaNia.ui.main;

import com.app.resources.R;
import com.app.resources.features.live.LiveListFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.profile.ProfileFragment;
import com.dralaNia.t.b.promotion.PromotionFragment;
import com.dralaNia.ui.video.channel.ChannelFragment;
import com.dralaNia.comic.channel.ComicChannelFragment;
import com.solletor.ui.main.category.CategoryFragment;

import java.util.function.Supplier;

/** The tabs of the bottom navigation: each with its tab view and its root screen. The first is the home. */
public enum PageId {
    VIDEO(R.id.bottom_nav_video, ChannelFragment.ChannelsScreen::new),
    CATEGORY(R.id.bottom_nav_category, CategoryFragment.CategoryKey::new),
    COMIC(R.id.bottom_nav_comic, ComicChannelFragment.ComicChannelPage::new),
    LIVE(R.id.bottom_nav_live, LiveListFragment.LiveListScreen::new),
    PROMOTION(R.id.bottom_nav_promotion, PromotionFragment.PromotionTab::new),
    PROFILE(R.id.bottom_nav_profile, ProfileFragment.ProfileFragmentInfo::new);

    final int tabId;
    /**
     * Holds constructor references such as ChannelsScreen::new, so no screen exists until
     * getScreen is called.
     */
    private final Supplier<BaseScreen> screen;

    PageId(int tabId, Supplier<BaseScreen> screen) {
        this.tabId = tabId;
        this.screen = screen;
    }

    public BaseScreen getScreen() {
        return screen.get();
    }
}
