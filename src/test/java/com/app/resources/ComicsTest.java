package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Start.await;
import static stub.Start.dialog;
import static stub.Start.screen;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The comic tab's channels page by page with their filter, the comic search, and the rankings. */
public class ComicsTest extends AppTestBase {

    // The list of the comic home's channel page with this name.
    private RecyclerView channelList(String channel) {
        // Pages are found by name, not by position. Every child fragment is cast to BaseFragment,
        // so a child of another type throws.
        await(() -> screen(main).getChildFragmentManager().getFragments().stream()
                .anyMatch(page -> channel.equals(((com.dralaNia.navigation.BaseFragment) page).getScreen().getPageName())));
        for (Fragment page : screen(main).getChildFragmentManager().getFragments()) {
            if (channel.equals(((com.dralaNia.navigation.BaseFragment) page).getScreen().getPageName())) {
                RecyclerView list = page.requireView().findViewById(R.id.recycler_comics);
                // A page that is found may still be empty, so its rows are awaited before it is
                // used.
                await(() -> list.getAdapter().getItemCount() > 0);
                return list;
            }
        }
        // Reached only if the page goes away between the wait and the loop.
        throw new AssertionError(channel);
    }

    @Test
    public void channelsPageTheirComicsAndKeepTheFilter() {
        startApp();
        click(main, R.id.bottom_nav_comic);
        TabLayout channels = main.findViewById(R.id.tab_channels);
        // Two channels are expected, "熱門" and "韩漫".
        await(() -> channels.getTabCount() == 2);
        synchronized (backend) { // a comic is opened while the next page loads, and the list is come back to
            RecyclerView left = channelList("熱門");
            scrollToEnd(left);
            // The last row is tapped right after the scroll that asks for the next page.
            clickRow(left, rows(left) - 1);
        }
        goBack();
        RecyclerView hot = channelList("熱門");
        // Each poll scrolls again, so pages keep loading until all 24 rows are in.
        await(() -> {
            scrollToEnd(hot);
            return rows(hot) == 24;
        });

        channels.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        RecyclerView korean = channelList("韩漫");
        // The filter tabs sit in the same parent as the channel's list.
        TabLayout filter = ((android.view.View) korean.getParent()).findViewById(R.id.tab_comic_channels);
        // There are three filter tabs. Tab 2 is chosen and left for tab 1.
        assertEquals(3, filter.getTabCount());
        await(() -> {
            scrollToEnd(korean);
            return rows(korean) == 16;
        });
        synchronized (backend) { // a filter is chosen while another one loads
            filter.getTabAt(2).select();
            ShadowLooper.idleMainLooper();
            filter.getTabAt(1).select();
        }
        await(() -> {
            scrollToEnd(korean);
            // Only tab 1's rows remain: 11 of them, with no name ending in 27 or 30.
            return rows(korean) == 11;
        });
        assertTrue(rowTexts(korean, R.id.text_comic_name).stream().noneMatch(name -> name.endsWith("27") || name.endsWith("30")));

        ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar_comic)).getMenu().performIdentifierAction(R.id.menu_sources, 0);
        await(() -> dialog() != null);
        // The first source in the dialog's list opens the partner page in a WebView.
        shadowOf((ListView) ((ViewGroup) dialog().findViewById(R.id.dialog_container)).getChildAt(0)).performItemClick(0);
        await(() -> screen(main).getView() instanceof WebView);
        // The page is loaded from the backend's own address.
        assertEquals(backend.url() + "web/partner", shadowOf((WebView) screen(main).getView()).getLastLoadedUrl());
    }

    @Test
    public void comicsAreFoundByTitleAndByTagAndRanked() {
        startApp();
        click(main, R.id.bottom_nav_comic);
        await(() -> main.findViewById(R.id.toolbar_comic) != null);
        synchronized (backend) { // left before its hot tags come
            ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar_comic)).getMenu().performIdentifierAction(R.id.menu_search, 0);
            ShadowLooper.idleMainLooper();
            goBack();
        }
        ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar_comic)).getMenu().performIdentifierAction(R.id.menu_search, 0);
        await(() -> main.findViewById(R.id.tagflowlayout_comic_search) != null);
        TagFlowLayout tags = main.findViewById(R.id.tagflowlayout_comic_search);
        // Four hot tags come once the search is opened again.
        await(() -> tags.getChildCount() == 4);

        EditText query = main.findViewById(R.id.text_search_query);
        synchronized (backend) { // the app is left and come back to while the search runs
            query.setText("海賊");
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The five results must survive the return, and still be five after the next comeBack.
            comeBack();
        }
        RecyclerView results = list(R.id.recycler_comic_search);
        assertEquals(Arrays.asList("海賊物語8", "海賊物語16", "海賊物語24", "海賊物語32", "海賊物語40"),
                rowTexts(results, R.id.text_comic_name));
        comeBack();
        assertEquals(5, rows(results));

        // The first hot tag replaces the title results with its ten comics.
        tags.getChildAt(0).performClick();
        await(() -> rows(results) == 10);

        click(main, R.id.layout_rank_read);
        await(() -> "閱讀排行".equals(text(main, R.id.text_toolbar_title)));
        RecyclerView ranking = list(R.id.recycler_comics);
        assertEquals(20, rows(ranking));
        // Ranks are numbered from 1.
        assertEquals("1", rowTexts(ranking, R.id.text_rank).get(0));

        ((ViewGroup) main.findViewById(R.id.toolbar_comics)).getTouchables().stream().filter(v -> v instanceof ImageButton).findFirst().get().performClick();
        await(() -> main.findViewById(R.id.text_search_query) != null); // the rankings go back to the search
        ((Spinner) main.findViewById(R.id.spinner_search_type)).setSelection(0);
        // Spinner entry 0 is set before the query below is typed.
        EditText title = main.findViewById(R.id.text_search_query);
        title.setText("魔法");
        title.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Five comics match "魔法".
        await(() -> rows(list(R.id.recycler_comic_search)) == 5);
        clickRow(list(R.id.recycler_comic_search), 0);
        awaitText(main, R.id.text_comic_name, "魔法物語1");
        ((TagFlowLayout) main.findViewById(R.id.tagflowlayout_comic)).getChildAt(0).performClick(); // its tag replaces the results
        // The detail's tag leads back to the search with ten results.
        await(() -> rows(list(R.id.recycler_comic_search)) == 10);
    }
}
