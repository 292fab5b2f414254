package com.app.resources;

import static org.junit.Assert.assertEquals;
import static stub.Start.await;
import static stub.Start.dialog;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Test;

/** Playing a movie; a priced one is bought with the user's points first, and refused when they are short. */
public class PlayTest extends AppTestBase {

    /**
     * The player opens in a dialog, which is dismissed so it does not outlive the test.
     */
    @After
    public void closePlayer() {
        if (dialog() != null) {
            dialog().dismiss();
        }
    }

    @Test
    public void aFreeMoviePlays() {
        // A free movie plays at once, with no purchase dialog; movie 0 plays files/movie/1.mp4.
        openMovie("alice@example.com", "secret1", 0);
        click(main, R.id.image_action_play);
        assertEquals(backend.url() + "files/movie/1.mp4", playing());
    }

    @Test
    public void aPricedMovieIsBoughtWithPointsThenPlays() {
        openMovie("alice@example.com", "secret1", 4);
        click(main, R.id.image_action_play);
        await(() -> dialog() != null);
        // Alice has 120 points; buying at 30 leaves 90.
        assertEquals("本片需 30 點，是否購買？", dialogMessage());
        clickDialog(R.id.dialog_positive_button);
        assertEquals(backend.url() + "files/movie/5.mp4", playing());
        assertEquals(90, backend.user("alice@example.com").get("point").asInt());

        dialog().dismiss(); // the bought movie is downloaded without a second charge
        roomForDownloads();
        tapDownload();
        clickDialog(R.id.dialog_positive_button);
        awaitText(main, R.id.button_download, main.getString(R.string.movie_button_download_done));
        // The download of a bought movie costs nothing more: still 90.
        assertEquals(90, backend.user("alice@example.com").get("point").asInt());
    }

    @Test
    public void aUserShortOfPointsIsRefused() {
        // Bob has 0 points, so buying movie 4 fails, takes nothing, and confirming opens the
        // points payment grid.
        openMovie("bob@example.com", "secret2", 4);
        click(main, R.id.image_action_play);
        await(() -> dialog() != null);
        clickDialog(R.id.dialog_positive_button);
        await(() -> dialog() != null && main.getString(R.string.purchase_dialog_failure_title).equals(dialogTitle()));
        assertEquals("點數不足，請先儲值", dialogMessage());
        assertEquals(0, backend.user("bob@example.com").get("point").asInt());
        clickDialog(R.id.dialog_positive_button);
        list(R.id.grid_payment_point);
    }

    // The address the full-screen player plays.
    private static String playing() {
        // The player dialog is told apart from the purchase dialog by having no message view; the
        // PlayerView is the first child of its content.
        await(() -> dialog() != null && dialog().findViewById(R.id.dialog_message) == null);
        PlayerView player = (PlayerView) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        return player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString();
    }
}
