package com.app.resources;

import static org.junit.Assert.assertEquals;
import static stub.Start.await;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

/** C6: the reading history from the comic tab's history button: the comics opened, the last first; remove, reopen. */
public class ComicHistoryTest extends AppTestBase {

    @Test
    public void theComicsReadAreListedRemovedAndReopened() {
        openComic("alice@example.com", "secret1");
        goBack();
        clickRow(list(R.id.recycler_comics), 1);
        awaitText(main, R.id.text_comic_name, "校園物語2");
        goBack();

        await(() -> main.findViewById(R.id.toolbar_comic) != null);
        ((Toolbar) main.findViewById(R.id.toolbar_comic)).getMenu().performIdentifierAction(R.id.menu_history, 0);
        RecyclerView history = list(R.id.recycler_comic_history);
        assertEquals(Arrays.asList("校園物語2", "魔法物語1"), rowTexts(history, R.id.text_comic_name));

        clickInRow(history, 0, R.id.frame_remove);
        await(() -> rows(history) == 1);
        clickRow(history, 0);
        awaitText(main, R.id.text_comic_name, "魔法物語1");
    }
}
