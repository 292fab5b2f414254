package com.app.resources;

import static org.junit.Assert.assertEquals;
import static stub.Start.await;

import androidx.recyclerview.widget.RecyclerView;

import com.dralaNia.ui.main.MenuItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The actor list from the profile, page by page, and an actor's movies. */
public class ActorsTest extends AppTestBase {

    @Test
    public void actorsPageByPageThenAnActorsMovies() {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        logIn(main, "alice@example.com", "secret1");
        await(() -> tapMenu(MenuItem.ACTOR_CATEGORY));

        RecyclerView actors = list(R.id.recycler_listing_actor);
        // A first page holds 30 actors.
        assertEquals(30, rows(actors));
        // Leaving and coming back happen inside the block, so the page request is pending
        // throughout.
        synchronized (backend) { // the app is left and come back to while the next page loads
            scrollToEnd(actors);
            comeBack();
        }
        actors.scrollToPosition(0); // and scrolled up and down again
        // Lets pending main-thread work run before scrolling again.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        await(() -> {
            scrollToEnd(actors);
            // 30 from the first page plus 5 from the second makes 35.
            return rows(actors) == 35;
        });
        comeBack();
        // Still 35 after coming back, so no page was loaded twice or dropped.
        assertEquals(35, rows(actors));

        synchronized (backend) { // left and come back to while the actor's movies load
            clickRow(actors, 0);
            comeBack();
        }
        RecyclerView movies = list(R.id.recycler_movies);
        assertEquals("女優01", text(main, R.id.text_toolbar_title));
        assertEquals(Arrays.asList("晨光之戀3", "花火之戀6", "月影之戀9", "海風之戀12"), rowTexts(movies, R.id.text_movie_name));
    }
}
