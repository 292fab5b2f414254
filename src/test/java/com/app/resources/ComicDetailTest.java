package com.app.resources;

import static org.junit.Assert.assertEquals;
import static stub.Start.await;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralaNia.ui.main.MenuItem;
import com.google.android.material.tabs.TabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A comic's chapters and tags, its favourite mark, the favourite comics. */
public class ComicDetailTest extends AppTestBase {

    @Test
    public void aComicShowsItsChaptersAndIsFavouritedThenRemoved() {
        openComic("alice@example.com", "secret1");
        assertEquals("作者02", text(main, R.id.text_comic_author));
        assertEquals(Arrays.asList("第1話", "第2話", "第3話"), rowTexts(list(R.id.recycler_comic_list), R.id.text_chapter_name));
        assertEquals("搞笑", ((TextView) ((TagFlowLayout) main.findViewById(R.id.tagflowlayout_comic)).getChildAt(0)).getText());

        click(main, R.id.img_favorite);
        // The toast comes after the backend answers, so it is awaited.
        await(() -> "已加入收藏".equals(ShadowToast.getTextOfLatestToast()));
        click(main, R.id.img_favorite);
        // Removing asks for confirmation; adding does not.
        assertEquals("確定要將「魔法物語1」移出收藏嗎？", dialogMessage());
        clickDialog(R.id.dialog_positive_button);
        await(() -> "已移除收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFavouriteComicIsListedAndRemoved() {
        openComic("alice@example.com", "secret1");
        click(main, R.id.img_favorite);
        await(() -> "已加入收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Back out to the comic tab, then on to the profile's favourite list.
        goBack();
        click(main, R.id.bottom_nav_profile);
        await(() -> tapMenu(MenuItem.FAVORITE));
        await(() -> main.findViewById(R.id.tab_favorite) != null);
        ((TabLayout) main.findViewById(R.id.tab_favorite)).getTabAt(1).select();
        RecyclerView comics = list(R.id.recycler_comic_favorite);
        assertEquals(Arrays.asList("魔法物語1"), rowTexts(comics, R.id.text_comic_name));
        // Coming back to the activity must not list the comic twice.
        comeBack();
        assertEquals(1, rows(comics));

        // No idle follows this tap. clickDialog relies on the dialog being there already.
        comics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frame_remove).performClick();
        clickDialog(R.id.dialog_positive_button);
        await(() -> rows(comics) == 0);
    }
}
