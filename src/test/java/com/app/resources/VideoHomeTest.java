package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stub.Start.await;
import static stub.Start.dialog;
import static stub.Start.screen;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The video home: a tab a channel, the channel's movies page by page, the external sources. */
public class VideoHomeTest extends AppTestBase {

    @Test
    public void channelsShowTheirMoviesPageByPage() {
        startApp();
        TabLayout tabs = main.findViewById(R.id.tab_channels);
        // The channels arrive after the start, so the tab count is awaited.
        await(() -> tabs.getTabCount() == 2);
        assertEquals("最新", tabs.getTabAt(1).getText().toString());

        RecyclerView movies = list(R.id.recycler_movies);
        // The first page holds 10 movies; scrolling to the end loads 5 more.
        assertEquals(10, rows(movies));
        scrollToEnd(movies);
        await(() -> rows(movies) == 15);
        assertEquals("星空之戀1", rowTexts(movies, R.id.text_movie_name).get(0));
    }

    @Test
    public void anExternalSourceOpensItsPage() {
        startApp();
        ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar_channel)).getMenu()
                .performIdentifierAction(R.id.menu_sources, 0);
        await(() -> dialog() != null);
        ListView sources = (ListView) ((ViewGroup) dialog().findViewById(R.id.dialog_container)).getChildAt(0);
        // Both external sources are listed; the first opens its page, resolved against the
        // backend's address.
        assertEquals(2, sources.getCount());
        shadowOf(sources).performItemClick(0);
        await(() -> screen(main).getView() instanceof WebView);
        assertEquals(backend.url() + "web/partner", shadowOf((WebView) screen(main).getView()).getLastLoadedUrl());
    }
}
