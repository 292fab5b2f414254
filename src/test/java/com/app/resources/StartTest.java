package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Start.await;
import static stub.Start.dialog;
import static stub.Start.launch;
import static stub.Start.screen;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaNia.ui.main.PageId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import stub.Backend;

/** The start, from MainActivity on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * This test starts with MainActivity rather than AppTestBase, so it starts and stops its own
     * backend for each test.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    // The splash hands over to the first tab of the bottom navigation.
    private static void awaitHome(MainActivity activity) {
        // Home is the screen of the first PageId; the splash must hand over to it.
        await(() -> screen(activity).getScreen().getPageName().equals(PageId.values()[0].getScreen().getPageName()));
    }

    private static String dialogTitle() {
        return ((TextView) dialog().findViewById(R.id.dialog_title)).getText().toString();
    }

    @Test
    public void upToDateLoadsTheComicConfigAndHandsOver() {
        MainActivity activity = launch(backend).get();
        awaitHome(activity);
        assertEquals(Arrays.asList("熱門", "韩漫"), App.from(activity).getComicSysInfo().channels.stream()
                .map(channel -> channel.value).collect(Collectors.toList()));
    }

    @Test
    public void outdatedOffersTheUpdateAndItsDownloadFetchesTheApk() throws Exception {
        // 3.10 is newer than the app's 3.3 only when versions are compared part by part (10 > 3);
        // as text or a decimal number it would compare as older.
        backend.setVersion("3.10");
        MainActivity activity = launch(backend).get();
        await(() -> dialog() != null);
        assertEquals(activity.getString(R.string.main_api_version_outdated), dialogTitle());

        // The neutral button downloads the update; once done the app starts the package installer
        // on the APK kept in its cache.
        dialog().findViewById(R.id.dialog_neutral_button).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(activity.getCacheDir(), "91TV.apk");
        assertEquals("PK 91TV 3.3 update package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aLineThatDoesNotAnswerIsReportedAndTheChosenLineIsTried() {
        // The first API line answers 503, so the app reports the failure with its version and asks
        // for a line.
        backend.takeDown(0);
        MainActivity activity = launch(backend).get();
        await(() -> dialog() != null);
        assertEquals(activity.getString(R.string.dialog_select_api_title), dialogTitle());
        assertTrue(backend.reports().get(0).endsWith(":3.3:failed"));

        ListView lines = (ListView) ((ViewGroup) dialog().findViewById(R.id.dialog_container)).getChildAt(0);
        // The dialog lists all four lines; choosing the second makes server index 1, and the start
        // goes on to home.
        assertEquals(4, lines.getCount());
        shadowOf(lines).performItemClick(1);
        awaitHome(activity);
        assertEquals(1, App.from(activity).getServerIndex());
    }
}
