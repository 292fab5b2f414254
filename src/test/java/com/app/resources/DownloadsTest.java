package com.app.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static stub.Start.await;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.dralaNia.ui.main.MenuItem;
import com.dralaNia.utils.FileUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stub.Backend;

/** The downloads from the profile: pause, resume and remove; a broken file downloaded again; a file moved out. */
public class DownloadsTest extends AppTestBase {

    // Downloads the home tab's first movies, then opens the downloads from the profile.
    private RecyclerView download(int movies) {
        openMovie("alice@example.com", "secret1", 0);
        roomForDownloads();
        for (int row = 0; row < movies; row++) {
            // Each later movie is opened from the home list. The plain label shows its detail is
            // loaded and it is not yet downloaded.
            if (row > 0) {
                goBack();
                clickRow(list(R.id.recycler_movies), row);
                await(() -> text(main, R.id.button_download).equals(main.getString(R.string.movie_button_download)));
            }
            tapDownload();
            clickDialog(R.id.dialog_positive_button);
            // A changed label means the download has begun. The next movie is opened without
            // waiting for this one to finish.
            await(() -> !text(main, R.id.button_download).equals(main.getString(R.string.movie_button_download)));
        }
        goBack();
        click(main, R.id.bottom_nav_profile);
        await(() -> tapMenu(MenuItem.MOVIE_DOWNLOAD));
        RecyclerView downloads = list(R.id.recycler_download);
        // There is one row per movie downloaded.
        await(() -> rows(downloads) == movies);
        return downloads;
    }

    private File file(int movieId) {
        return new File(FileUtils.getDownloadDir(main), movieId + ".mp4");
    }

    private void awaitStatus(RecyclerView downloads, int row, int statusId) {
        // The row count is checked first, so a short list keeps the await polling instead of
        // throwing.
        await(() -> rows(downloads) > row
                && rowTexts(downloads, R.id.text_download_status).get(row).equals(main.getString(statusId)));
    }

    @Test
    public void downloadsArePausedResumedAndRemoved() throws Exception {
        // Transfers are held, so both rows stay unfinished until release.
        backend.hold();
        RecyclerView downloads = download(2);
        assertEquals(Arrays.asList("星空之戀1", "海風之戀2"), rowTexts(downloads, R.id.text_movie_name));
        awaitStatus(downloads, 0, R.string.movie_downloadbar_downloading);

        clickInRow(downloads, 0, R.id.image_action_play_pause);
        awaitStatus(downloads, 0, R.string.movie_downloadbar_pause);
        // An unfinished download is not moved, and no picker starts.
        clickInRow(downloads, 0, R.id.text_download_move); // not finished: not moved
        assertNull(shadowOf(main).getNextStartedActivity());
        backend.release();
        // Row 1 finishes while row 0 is paused, so file 1 is still partial.
        awaitStatus(downloads, 1, R.string.movie_downloadbar_done);
        assertFalse(Arrays.equals(Backend.movieFile(1), Files.readAllBytes(file(1).toPath())));

        // Resuming row 0 completes it with the full bytes.
        clickInRow(downloads, 0, R.id.image_action_play_pause);
        awaitStatus(downloads, 0, R.string.movie_downloadbar_done);
        assertArrayEquals(Backend.movieFile(1), Files.readAllBytes(file(1).toPath()));

        clickInRow(downloads, 1, R.id.text_download_remove);
        clickDialog(R.id.dialog_positive_button);
        await(() -> rows(downloads) == 1);
        // Removing a row also deletes its file.
        assertFalse(file(2).exists());

        // Only 102,400 bytes of room were given, so the freed file is what lets the third movie
        // fit.
        goBack(); // the removed one's room is given back: a third movie fits
        click(main, R.id.bottom_nav_video);
        clickRow(list(R.id.recycler_movies), 2);
        tapDownload();
        clickDialog(R.id.dialog_positive_button);
        awaitText(main, R.id.button_download, main.getString(R.string.movie_button_download_done));
    }

    @Test
    public void aBrokenFileIsDownloadedAgainThenMovedOut() throws Exception {
        RecyclerView downloads = download(1);
        awaitStatus(downloads, 0, R.string.movie_downloadbar_done);
        try (RandomAccessFile broken = new RandomAccessFile(file(1), "rw")) {
            // Cut to 100 bytes, so the file no longer matches the movie.
            broken.setLength(100);
        }
        // Tapping the row finds the file broken.
        clickRow(downloads, 0);
        assertEquals(main.getString(R.string.E_download_corrupt), dialogMessage());
        clickDialog(R.id.dialog_positive_button);
        // Accepting downloads the movie again in full.
        await(() -> file(1).length() == Backend.movieFile(1).length);
        awaitStatus(downloads, 0, R.string.movie_downloadbar_done);

        clickInRow(downloads, 0, R.id.text_download_move);
        Intent picker = shadowOf(main).getNextStartedActivity();
        // Moving out asks for a target through the document picker.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        File target = new File(main.getCacheDir(), "星空之戀1.mp4");
        // The picker is answered with a file in the cache dir. The bytes go there, and the
        // download's own file is deleted.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        ShadowLooper.idleMainLooper();
        awaitStatus(downloads, 0, R.string.download_status_moved);
        assertArrayEquals(Backend.movieFile(1), Files.readAllBytes(target.toPath()));
        assertFalse(file(1).exists());
    }
}
