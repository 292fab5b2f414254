package com.app.resources;

import static org.junit.Assert.assertEquals;
import static stub.Start.await;

import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The category tab: categories and their filter, a category's movies page by page, the rankings. */
public class CategoryTest extends AppTestBase {

    @Test
    public void categoriesFilterAndOpenTheirMovies() {
        startApp();
        click(main, R.id.bottom_nav_category);
        RecyclerView categories = list(R.id.recycler_category_list);
        assertEquals(Arrays.asList("劇情", "喜劇", "動作", "Anime"), rowTexts(categories, 0));
        SearchView filter = main.findViewById(R.id.search_category);
        // The filter ignores case: "ANIME" keeps "Anime".
        filter.setQuery("ANIME", false);
        assertEquals(Collections.singletonList("Anime"), rowTexts(categories, 0));
        filter.setQuery("紀錄片", false);
        // rows() is used, not list(): list() waits for a row and would never return here.
        assertEquals(0, rows(categories));
        // The empty query brings every category back before one is opened.
        filter.setQuery("", false);

        clickRow(categories, 0);
        RecyclerView movies = list(R.id.recycler_movies);
        // The first page has 20 movies. Reaching its end loads 5 more, for 25.
        assertEquals(20, rows(movies));
        scrollToEnd(movies);
        await(() -> rows(movies) == 25);
    }

    @Test
    public void theDayRankingListsTheMostPlayedFirst() {
        startApp();
        click(main, R.id.bottom_nav_category);
        list(R.id.recycler_category_list);
        click(main, R.id.layout_rank_day);
        // Row 0 must be the day's most played movie.
        assertEquals("海風之戀22", rowTexts(list(R.id.recycler_movies), R.id.text_movie_name).get(0));
        assertEquals(main.getString(R.string.movies_ranking_today), text(main, R.id.text_toolbar_title));
    }
}
