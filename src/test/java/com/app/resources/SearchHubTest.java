package com.app.resources;

import static org.junit.Assert.assertEquals;
import static stub.Start.await;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The search hub from the video home: categories, keyword search with paging, the actors tile. */
public class SearchHubTest extends AppTestBase {

    private void search(String query) {
        EditText field = main.findViewById(R.id.text_search_query);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theHubSearchesPageByPageAndFiltersCategories() {
        startApp();
        // The backend's handling synchronizes on it, so holding its lock stalls the answers: the
        // hub is opened and left before its categories come, and the later opening must still
        // work.
        synchronized (backend) { // left before its categories come
            ((Toolbar) main.findViewById(R.id.toolbar_channel)).getMenu().performIdentifierAction(R.id.menu_search, 0);
            ShadowLooper.idleMainLooper();
            goBack();
        }
        ((Toolbar) main.findViewById(R.id.toolbar_channel)).getMenu().performIdentifierAction(R.id.menu_search, 0);
        RecyclerView categories = list(R.id.recycler_category_list);
        ((SearchView) main.findViewById(R.id.search_category)).setQuery("劇", false);
        // The filter keeps only the categories whose names contain the query.
        assertEquals(Arrays.asList("劇情", "喜劇"), rowTexts(categories, 0));

        search("戀");
        RecyclerView movies = list(R.id.recycler_movie_search);
        // The first page holds 40 of the 45 matches; scrolling to the end loads the other 5.
        await(() -> rows(movies) == 40);
        scrollToEnd(movies);
        await(() -> rows(movies) == 45);
        // A new keyword replaces the list instead of adding to it.
        search("星空");
        await(() -> rows(movies) == 5);
        // After clearing the box, searching the same keyword again must still run and give the
        // same 5 rows, not duplicates.
        click(main, R.id.btn_clear_search_query); // the same keyword again, after the box is cleared
        search("星空");
        await(() -> rows(movies) == 5);
        comeBack();
        // Coming back keeps the results.
        assertEquals(5, rows(movies));

        click(main, R.id.layout_actors);
        assertEquals("女優01", rowTexts(list(R.id.recycler_listing_actor), R.id.text_actor_name).get(0));
    }
}
