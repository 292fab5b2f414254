package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.features.comic.play.ComicPlayActivity;

import org.junit.Test;

/** A VIP reads a chapter's pages and moves to the next one; a user who is not VIP is stopped at the gate. */
public class ComicReaderTest extends AppTestBase {

    @Test
    public void aVipReadsAChapterAndMovesOn() {
        openComic("bob@example.com", "secret2");
        // Row 1 is the second chapter.
        clickRow(list(R.id.recycler_comic_list), 1);
        ComicPlayActivity reader = opened(main, ComicPlayActivity.class);
        assertEquals("第2話", text(reader, R.id.text_toolbar_title));
        // Shows the chapter's position over the total count.
        assertEquals("第 2 話 / 共 3 話", text(reader, R.id.text_current_chepter_comic_play));
        assertEquals(3, ((RecyclerView) reader.findViewById(R.id.comic_play_recycler)).getAdapter().getItemCount());

        click(reader, R.id.bg_next_comic_play);
        assertEquals("第3話", text(reader, R.id.text_toolbar_title));
        // On the last chapter the next button is hidden but keeps its room (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.bg_next_comic_play).getVisibility());
    }

    @Test
    public void aUserWhoIsNotVipIsStopped() {
        openComic("alice@example.com", "secret1");
        // Clears any start still on record, so the null below can come only from this tap.
        shadowOf(main).getNextStartedActivity();
        clickRow(list(R.id.recycler_comic_list), 1);
        // No reader is started for a user without VIP.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
