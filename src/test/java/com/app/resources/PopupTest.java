package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static stub.Start.await;
import static stub.Start.dialog;

import android.widget.TextView;

import org.junit.Test;

/** The comic home's tutorial, the category tab's interstitial and the promotion tab's prompt, each once a period. */
public class PopupTest extends AppTestBase {

    // Opens the tab with its pop-up due: the pop-up shows; closed, it does not show again when the tab comes back.
    private void showsOnce(int tab, int title) {
        // Clicking the tab is what runs its check, so the pop-up's last-shown time has to be set
        // before this.
        click(main, tab);
        await(() -> dialog() != null);
        assertEquals(main.getString(title), ((TextView) dialog().findViewById(R.id.dialog_title)).getText().toString());
        clickDialog(R.id.dialog_negative_button);
        assertNull(dialog());
        // Leaving for the video tab and clicking back runs the tab's check again, and this time
        // the pop-up must stay away.
        comeBack();
        click(main, R.id.bottom_nav_video);
        click(main, tab);
        assertNull(dialog());
    }

    @Test
    public void theComicHomeShowsItsTutorialOnceAPeriod() {
        startApp();
        // A last-shown time of 0 makes the tutorial due on this first visit.
        App.from(main).setPromoTime(0);
        showsOnce(R.id.bottom_nav_comic, R.string.tutorial_title);
    }

    @Test
    public void theCategoryTabShowsItsInterstitialOnceAPeriod() {
        startApp();
        App.from(main).setLastInterstitialTime(0);
        showsOnce(R.id.bottom_nav_category, R.string.interstitial_title);
    }

    @Test
    public void thePromotionTabPromptsToSubscribeOnceAPeriod() {
        startApp();
        App.from(main).setLastPromoTime(0);
        showsOnce(R.id.bottom_nav_promotion, R.string.subscription_prompt_title);
    }
}
