package com.app.resources;

import static org.junit.Assert.assertEquals;
import static stub.Start.await;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** A movie's detail, its actors, its similar movies, and its favourite mark. */
public class MovieDetailTest extends AppTestBase {

    @Test
    public void aMovieShowsItsActorsAndSimilarMovies() {
        // Opens movie 1 and scrolls its page to the bottom, then leaves before the scroll is
        // drawn.
        openMovie("alice@example.com", "secret1", 1);
        ((ScrollView) main.findViewById(R.id.scrollview_container)).fullScroll(View.FOCUS_DOWN);
        goBack(); // left before its scroll is drawn: it does not hear the next page's scroll
        RecyclerView movies = list(R.id.recycler_movies);
        synchronized (backend) { // before the movie comes, it has no 收藏 or 下載 to tap
            clickRow(movies, 0);
            // Both buttons stay gone until the movie's data arrives.
            assertEquals(View.GONE, main.findViewById(R.id.button_favorite).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.button_download).getVisibility());
        }
        awaitText(main, R.id.text_movie_name, "星空之戀1");
        assertEquals("星空之戀1", text(main, R.id.text_movie_name));
        assertEquals("類別 劇情", text(main, R.id.text_movie_category));
        assertEquals(Arrays.asList("女優02"), rowTexts(list(R.id.grid_movie_actor), R.id.text_actor_name));

        ScrollView page = main.findViewById(R.id.scrollview_container);
        page.fullScroll(View.FOCUS_DOWN);
        // One 16 ms frame lets the scroll settle; the observers are then told by hand.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        // the device tells the page's observers once the scroll is drawn
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
        RecyclerView similar = list(R.id.grid_movies_similar_categories);
        // Reaching the bottom loads the similar movies: 20 rows.
        assertEquals(20, rows(similar));

        // Tapping an actor opens that actor's page, titled with the name.
        clickRow(list(R.id.grid_movie_actor), 0);
        await(() -> "女優02".equals(text(main, R.id.text_toolbar_title)));
    }

    @Test
    public void aFavouriteIsAddedThenRemoved() {
        openMovie("alice@example.com", "secret1", 0);
        awaitText(main, R.id.button_favorite, "加入收藏");
        click(main, R.id.button_favorite);
        awaitText(main, R.id.button_favorite, "取消收藏");

        click(main, R.id.button_favorite);
        // Removing asks first, naming the movie in 「」.
        assertEquals("確定要將「星空之戀1」移出收藏嗎？", dialogMessage());
        clickDialog(R.id.dialog_positive_button);
        awaitText(main, R.id.button_favorite, "加入收藏");
    }

    @Test
    public void aVisitorSeesThePriceAndIsAskedToLogInToPlay() {
        // Null credentials open movie 4 as a visitor: its price shows, but the favourite button
        // does not.
        openMovie(null, null, 4);
        assertEquals("30 點", text(main, R.id.text_movie_point));
        assertEquals(View.GONE, main.findViewById(R.id.button_favorite).getVisibility());
        click(main, R.id.image_action_play);
        await(() -> stub.Start.dialog() != null);
        assertEquals(main.getString(R.string.dialog_login_required), dialogMessage());
        // Confirming leads to the login form; after logging in, the favourite and download buttons
        // show.
        clickDialog(R.id.dialog_positive_button);
        logIn(main, "alice@example.com", "secret1");
        await(() -> main.findViewById(R.id.button_favorite).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_download).getVisibility());
    }
}
