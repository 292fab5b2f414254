package com.app.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static stub.Start.await;
import static stub.Start.dialog;

import com.dralaNia.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stub.Backend;

/** A movie downloaded from its detail screen: terms, purchase, space check, expiry, transfer, confirmation. */
public class DownloadTest extends AppTestBase {

    @Test
    public void aMovieIsDownloadedWholeAndConfirmed() throws Exception {
        openMovie("alice@example.com", "secret1", 0);
        roomForDownloads();
        tapDownload();
        // The neutral button shows the terms ("下載的影片…"). Closing them downloads nothing, so the
        // next tap asks again.
        clickDialog(R.id.dialog_neutral_button);
        await(() -> dialog() != null && dialogMessage().startsWith("下載的影片"));
        clickDialog(R.id.dialog_negative_button);

        tapDownload();
        // The prompt shows the 41.00 kB size and the 120 points held.
        assertEquals("下載本片（41.00 kB）需購買，您目前有 120 點，是否購買？", dialogMessage());
        clickDialog(R.id.dialog_positive_button);
        awaitText(main, R.id.button_download, main.getString(R.string.movie_button_download_done));
        assertArrayEquals(Backend.movieFile(1), Files.readAllBytes(new File(FileUtils.getDownloadDir(main), "1.mp4").toPath()));
        // Only movie 1 has been confirmed to the backend.
        assertEquals(Arrays.asList(1), backend.confirmedDownloads());

        goBack(); // a 30-point movie not bought yet: bought once, then downloaded
        // Row 4 is movie 5, whose file is 5.mp4.
        clickRow(list(R.id.recycler_movies), 4);
        // hold comes before the tap, so the transfer is held back until release.
        backend.hold();
        tapDownload();
        clickDialog(R.id.dialog_positive_button);
        File five = new File(FileUtils.getDownloadDir(main), "5.mp4");
        // Part of the file has arrived before the screen is left.
        await(() -> five.length() > 0);
        synchronized (backend) { // the download goes on while another movie's detail loads
            goBack();
            clickRow(list(R.id.recycler_movies), 1);
            backend.release();
            await(() -> five.length() == Backend.movieFile(5).length);
            // 100 ms of looper time lets the app handle the finished transfer.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        goBack();
        clickRow(list(R.id.recycler_movies), 4);
        awaitText(main, R.id.button_download, main.getString(R.string.movie_button_download_done));
        assertArrayEquals(Backend.movieFile(5), Files.readAllBytes(new File(FileUtils.getDownloadDir(main), "5.mp4").toPath()));
        // 120 − 30 = 90: only movie 5's price has been taken.
        assertEquals(90, backend.user("alice@example.com").get("point").asInt());
    }

    @Test
    public void aVipDownloadsAPricedMovieWithoutPaying() {
        openMovie("bob@example.com", "secret2", 4);
        roomForDownloads();
        tapDownload();
        // The prompt is worded for VIP, shows the 45.00 kB size and asks for no points.
        assertEquals("VIP 會員可直接下載本片（45.00 kB），是否下載？", dialogMessage());
        clickDialog(R.id.dialog_positive_button);
        awaitText(main, R.id.button_download, main.getString(R.string.movie_button_download_done));
        assertEquals(0, backend.user("bob@example.com").get("point").asInt());
    }

    @Test
    public void anExpiredDownloadIsRefused() {
        // Set before the movie is opened.
        backend.expireDownloads();
        openMovie("alice@example.com", "secret1", 0);
        roomForDownloads();
        tapDownload();
        clickDialog(R.id.dialog_positive_button);
        await(() -> dialog() != null && main.getString(R.string.E_download_expired).equals(dialogMessage()));
        // The button keeps its plain label after a refused download.
        assertEquals(main.getString(R.string.movie_button_download), text(main, R.id.button_download));
    }

    @Test
    public void aDeviceWithoutRoomIsToldSo() {
        // roomForDownloads is not called here, so no free space is registered for the download
        // dir.
        openMovie("alice@example.com", "secret1", 0);
        tapDownload();
        clickDialog(R.id.dialog_positive_button);
        await(() -> dialog() != null && main.getString(R.string.dialog_error_title).equals(dialogTitle()));
        assertEquals(main.getString(R.string.movie_button_download), text(main, R.id.button_download));
    }
}
