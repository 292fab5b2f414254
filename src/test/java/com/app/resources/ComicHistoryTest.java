package com.app.resources;

import static org.junit.Assert.assertEquals;
import static stub.Start.await;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

/** The comics opened, the last first: the recent reads (no removal) and the history (remove, reopen) from the comic tab. */
public class ComicHistoryTest extends AppTestBase {

    @Test
    public void theComicsReadAreListedRemovedAndReopened() {
        openComic("alice@example.com", "secret1");
        goBack();
        // A second comic is read so the order can show the last one first.
        clickRow(list(R.id.recycler_comics), 1);
        awaitText(main, R.id.text_comic_name, "校園物語2");
        goBack();

        openFromComicTab(R.id.menu_recent);
        RecyclerView recent = list(R.id.recycler_comic_history);
        assertEquals(Arrays.asList("校園物語2", "魔法物語1"), rowTexts(recent, R.id.text_comic_name));
        // The recent reads have no remove button.
        assertEquals(View.GONE, recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frame_remove).getVisibility());
        clickRow(recent, 0);
        awaitText(main, R.id.text_comic_name, "校園物語2");
        goBack();
        // Two steps back: out of the comic, then out of the recent reads.
        goBack();

        openFromComicTab(R.id.menu_history);
        RecyclerView history = list(R.id.recycler_comic_history);
        assertEquals(Arrays.asList("校園物語2", "魔法物語1"), rowTexts(history, R.id.text_comic_name));

        // Removing the top row leaves the older comic at row 0.
        clickInRow(history, 0, R.id.frame_remove);
        await(() -> rows(history) == 1);
        clickRow(history, 0);
        awaitText(main, R.id.text_comic_name, "魔法物語1");
    }

    private void openFromComicTab(int menuId) {
        // performIdentifierAction does not idle. The list() call that follows waits for the
        // screen.
        await(() -> main.findViewById(R.id.toolbar_comic) != null);
        ((Toolbar) main.findViewById(R.id.toolbar_comic)).getMenu().performIdentifierAction(menuId, 0);
    }
}
