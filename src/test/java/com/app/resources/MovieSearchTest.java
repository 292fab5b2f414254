package com.app.resources;

import static org.junit.Assert.assertEquals;
import static stub.Start.await;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The keyword search (from the actor list): pages of results, a new query starts again. */
public class MovieSearchTest extends AppTestBase {

    private void search(String query) {
        EditText field = main.findViewById(R.id.text_search_query);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewQueryReplacesTheResults() {
        // The search is reached from the channel's toolbar, then from the actor list's toolbar.
        startApp();
        ((Toolbar) main.findViewById(R.id.toolbar_channel)).getMenu().performIdentifierAction(R.id.menu_search, 0);
        list(R.id.recycler_category_list);
        click(main, R.id.layout_actors);
        list(R.id.recycler_listing_actor);
        ((Toolbar) main.findViewById(R.id.toolbar_actor)).getMenu().performIdentifierAction(R.id.menu_search, 0);
        await(() -> main.findViewById(R.id.recycler_movie_search) != null);

        // An empty query shows no rows.
        search("");
        RecyclerView movies = main.findViewById(R.id.recycler_movie_search);
        assertEquals(0, rows(movies));
        search("戀");
        // The first page holds 40 results; scrolling to the end adds the last 5, for 45.
        await(() -> rows(movies) == 40);
        scrollToEnd(movies);
        await(() -> rows(movies) == 45);
        EditText field = main.findViewById(R.id.text_search_query);
        field.setText("雪國"); // Enter pressed on a keyboard: one search
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Enter starts a new search that replaces the 45 rows with 4, rather than appending to
        // them.
        await(() -> rows(movies) == 4);
        // Coming back keeps the 4 results and their order.
        comeBack();
        assertEquals(4, rows(movies));
        assertEquals("雪國之戀7", rowTexts(movies, R.id.text_movie_name).get(0));
    }
}
