package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stub.Start.await;
import static stub.Start.dialog;
import static stub.Start.launch;
import static stub.Start.screen;
import static stub.Start.texts;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.ui.main.MenuItem;
import com.dralaNia.ui.main.PageId;
import com.dralaNia.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import stub.Backend;

/** Starts the backend stand-in and the app for a test, and drives the app's screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;
    protected MainActivity main;
    private ActivityController<MainActivity> mainController;

    @Before
    public void startBackend() throws Exception {
        // A new backend is started before each test and closed after it, so no users, codes or
        // downloads carry from one test to the next.
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    // Starts the app and waits for the splash to hand over to the home tab.
    protected MainActivity startApp() {
        mainController = launch(backend);
        main = mainController.get();
        // The home tab is the page of the first PageId. The splash is over once the screen shown
        // carries that page's name.
        String home = PageId.values()[0].getScreen().getPageName();
        await(() -> home.equals(screen(main).getScreen().getPageName()));
        // the pop-ups were shown just now: each waits its period (their own test makes one due)
        long now = System.currentTimeMillis();
        App app = App.from(main);
        app.setLastShown(now);
        app.setPromoTime(now);
        app.setLastInterstitialTime(now);
        app.setLastPromoTime(now);
        return main;
    }

    // Starts the app and opens the profile tab from the bottom navigation.
    protected MainActivity startAtProfile() {
        startApp();
        click(main, R.id.bottom_nav_profile);
        // The account row is awaited because the profile tab builds its views after the click
        // returns.
        await(() -> main.findViewById(R.id.layout_profile_account) != null);
        return main;
    }

    // Opens the movie at this row of the home tab, logged in as the account when one is given.
    protected void openMovie(String account, String password, int row) {
        // A null account stays logged out and opens the movie straight from the home tab.
        if (account == null) {
            startApp();
        } else {
            startAtProfile();
            click(main, R.id.layout_profile_account);
            logIn(main, account, password);
            // Logging in goes through the profile, so the video tab is opened again before the row
            // is chosen.
            click(main, R.id.bottom_nav_video);
        }
        clickRow(list(R.id.recycler_movies), row);
        await(() -> text(main, R.id.text_movie_name).length() > 0);
    }

    // Room for two movies beside the 200 MB kept free (blocks of 4 kB).
    protected void roomForDownloads() {
        // 51,225 blocks × 4,096 bytes = 209,817,600 bytes. That is 25 blocks (102,400 bytes) over
        // 200 × 1,048,576. The same count is given as total, free and available blocks.
        ShadowStatFs.registerStats(FileUtils.getDownloadDir(main), 51_225, 51_225, 51_225);
    }

    // Taps download on a movie's detail and answers the warning that the device is not on Wi-Fi.
    protected void tapDownload() {
        // The detail must be loaded before the download button is tapped.
        await(() -> text(main, R.id.text_movie_name).length() > 0);
        click(main, R.id.button_download);
        await(() -> dialog() != null);
        // This fails when the warning is missing, so every download here starts with the device
        // taken as off Wi-Fi.
        assertEquals(main.getString(R.string.E_no_wifi_download_warning), dialogMessage());
        clickDialog(R.id.dialog_positive_button);
    }

    // Opens the first comic of the comic tab's first channel, logged in as the account.
    protected void openComic(String account, String password) {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        logIn(main, account, password);
        click(main, R.id.bottom_nav_comic);
        clickRow(list(R.id.recycler_comics), 0);
        awaitText(main, R.id.text_comic_name, "魔法物語1");
    }

    // Opens the activity that the last navigation started.
    protected <A extends Activity> A opened(Activity from, Class<A> type) {
        // Runs the posted work first, so the start made by the last tap has been recorded.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the intent off the record. Each started activity is opened
        // once, and a later call sees the next one or null.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    // Logs in on the login screen that the activity opened, and comes back to it.
    protected void logIn(Activity from, String account, String password) {
        AuthActivity auth = opened(from, AuthActivity.class);
        type(auth, R.id.text_login_account, account);
        type(auth, R.id.text_login_password, password);
        click(auth, R.id.button_login);
        // The login finishes itself on success. Main is not brought back by that, so comeBack
        // replays the return.
        await(auth::isFinishing);
        comeBack();
    }

    // The user comes back to the main activity (its screens start again).
    protected void comeBack() {
        // These are the callbacks main goes through when it comes back from another activity.
        // Nothing in the test runs them unless called here.
        mainController.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
    }

    protected void goBack() {
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted on the main looper, so the next line sees its effect.
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A missing view reads as "", so awaits on text keep polling instead of throwing while a
        // screen is still being built.
        return view == null ? "" : view.getText().toString();
    }

    protected static void awaitText(Activity activity, int id, String expected) {
        await(() -> expected.equals(text(activity, id)));
    }

    protected static void awaitShown(FragmentActivity activity, String text) {
        await(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    protected static String dialogTitle() {
        return ((TextView) dialog().findViewById(R.id.dialog_title)).getText().toString();
    }

    protected static String dialogMessage() {
        return ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString();
    }

    protected static void clickDialog(int buttonId) {
        dialog().findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    // The list with this id on the screen shown, once it has rows.
    protected RecyclerView list(int id) {
        // Waits for at least one row, so this cannot wait on an empty list; use rows() for that.
        await(() -> {
            RecyclerView list = main.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return main.findViewById(id);
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    // Scrolls to the last row, which loads the next page when there is one.
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(rows(list) - 1);
        // One 16 ms frame lets the layout run and the last row bind.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    protected static void clickInRow(RecyclerView list, int position, int id) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void clickRow(RecyclerView list, int position) {
        // The row is scrolled to and given a frame first. findViewHolderForAdapterPosition gives
        // null for a row that is not laid out.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    // The texts of a list's rows.
    protected static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Rows are scrolled to one by one so that each is bound. The row count is read again on
        // each pass.
        for (int i = 0; i < rows(list); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A textId of 0 takes the row view itself as the TextView.
            texts.add(((TextView) (textId == 0 ? row : row.findViewById(textId))).getText().toString());
        }
        return texts;
    }

    // Taps a profile menu entry; false when the profile does not show it.
    protected boolean tapMenu(MenuItem item) {
        ListView menu = main.findViewById(R.id.list_profile_action);
        // No menu, or a menu without the item, gives false, so await(() -> tapMenu(...)) keeps
        // trying until the profile shows it.
        for (int i = 0; menu != null && i < menu.getAdapter().getCount(); i++) {
            // Items are compared by identity with the MenuItem constants.
            if (menu.getAdapter().getItem(i) == item) {
                // A new entry view is built and clicked, so the entry need not be on screen.
                View entry = menu.getAdapter().getView(i, null, menu);
                entry.performClick();
                ShadowLooper.idleMainLooper();
                return true;
            }
        }
        return false;
    }
}
