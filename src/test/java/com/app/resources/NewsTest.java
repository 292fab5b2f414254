package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static stub.Start.await;
import static stub.Start.dialog;

import android.webkit.WebView;

import com.dralaNia.ui.main.MenuItem;

import org.junit.Test;

/** The news, from the profile's NEWS entry, and as the profile's pop-up once a period. */
public class NewsTest extends AppTestBase {

    /**
     * Must equal the HTML the backend serves, since the loaded data is compared as a whole string.
     */
    private static final String NEWS = "<h1>十二月更新</h1><p>推廣活動上線，邀請好友賺獎金。</p>";

    @Test
    public void theNewsOpensFromTheProfile() {
        startAtProfile();
        await(() -> tapMenu(MenuItem.NEWS));
        awaitText(main, R.id.text_toolbar_title, "最新消息");
        assertEquals(NEWS, shadowOf((WebView) main.findViewById(R.id.dialog_web_view)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theProfileShowsTheNewsOnceAPeriod() {
        startApp();
        // Setting the last showing to 0 makes the period count as passed, so the profile pops the
        // news.
        App.from(main).setLastShown(0);
        click(main, R.id.bottom_nav_profile);
        await(() -> dialog() != null && shadowOf((WebView) dialog().findViewById(R.id.dialog_web_view))
                .getLastLoadDataWithBaseURL() != null);
        assertEquals(NEWS, shadowOf((WebView) dialog().findViewById(R.id.dialog_web_view)).getLastLoadDataWithBaseURL().data);
        dialog().findViewById(R.id.dialog_negative_button).performClick();
        await(() -> dialog() == null);
        // Coming back within the period shows no pop-up again.
        comeBack();
        assertNull(dialog());
    }
}
