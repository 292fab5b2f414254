package com.app.resources;

import static org.junit.Assert.assertEquals;
import static stub.Start.await;

import androidx.recyclerview.widget.RecyclerView;

import com.dralaNia.ui.main.MenuItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The favourite movies from the profile: listed newest first, opened, removed. */
public class FavoritesTest extends AppTestBase {

    @Test
    public void favouritesAreListedOpenedAndRemoved() {
        // Movie 0 is favourited first and movie 1 second, so newest first puts 海風之戀2 above 星空之戀1
        // in the list.
        openMovie("alice@example.com", "secret1", 0);
        click(main, R.id.button_favorite);
        awaitText(main, R.id.button_favorite, "取消收藏");
        goBack();
        clickRow(list(R.id.recycler_movies), 1);
        awaitText(main, R.id.button_favorite, "加入收藏");
        click(main, R.id.button_favorite);
        awaitText(main, R.id.button_favorite, "取消收藏");

        goBack();
        click(main, R.id.bottom_nav_profile);
        await(() -> main.findViewById(R.id.list_profile_action) != null);
        synchronized (backend) { // the app is left and come back to while the favourites load
            tapMenu(MenuItem.FAVORITE);
            comeBack();
        }
        RecyclerView favorites = list(R.id.recycler_movie_favorite);
        assertEquals(Arrays.asList("海風之戀2", "星空之戀1"), rowTexts(favorites, R.id.text_movie_name));
        // Coming back again must not load the favourites twice: the list still holds two rows.
        comeBack();
        assertEquals(2, rows(favorites));

        favorites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frame_remove).performClick();
        ShadowLooper.idleMainLooper();
        clickDialog(R.id.dialog_positive_button);
        await(() -> rows(favorites) == 1);

        // Removing row 0 drops the newest, so 星空之戀1 is left first and still opens marked as a
        // favourite.
        clickRow(favorites, 0);
        awaitText(main, R.id.text_movie_name, "星空之戀1");
        awaitText(main, R.id.button_favorite, "取消收藏");
    }
}
