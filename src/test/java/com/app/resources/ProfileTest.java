package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stub.Start.await;
import static stub.Start.dialog;

import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.ui.main.MenuItem;

import org.junit.Test;

/** The profile tab (bottom navigation), its user, its toggle and its logout. */
public class ProfileTest extends AppTestBase {

    @Test
    public void profileShowsTheVipUserAndTogglesImageResources() {
        // The profile tab comes up selected and anonymous until bob logs in.
        startAtProfile();
        assertTrue(main.findViewById(R.id.bottom_nav_profile).isSelected());
        assertEquals(main.getString(R.string.profile_anonymous_nickname), text(main, R.id.text_user_nickname));
        click(main, R.id.layout_profile_account);
        logIn(main, "bob@example.com", "secret2");
        awaitText(main, R.id.text_user_nickname, "小寶");

        // The VIP item's title carries bob's VIP end date from the backend.
        assertTrue(tapMenu(MenuItem.VIP));
        assertEquals("VIP 會員至 2026/12/31", MenuItem.VIP.getTitle().toString());
        assertEquals("圖片資源：關", MenuItem.IMAGE_RESOURCE.getTitle().toString());
        // A tap flips the image resource setting, and its title follows: off becomes on.
        tapMenu(MenuItem.IMAGE_RESOURCE);
        assertEquals("圖片資源：開", MenuItem.IMAGE_RESOURCE.getTitle().toString());

        tapMenu(MenuItem.LOGOUT);
        awaitText(main, R.id.text_user_nickname, main.getString(R.string.profile_anonymous_nickname));
        // Coming back must not restore the logged-out session.
        comeBack();
        assertEquals(main.getString(R.string.profile_anonymous_nickname), text(main, R.id.text_user_nickname));
    }

    @Test
    public void aGuestIsWarnedBeforeLoggingOut() {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        AuthActivity auth = opened(main, AuthActivity.class);
        click(auth, R.id.button_login_quick_register);
        await(auth::isFinishing);
        comeBack();
        // Retried until the menu holds a logout item, which appears once the guest's login has
        // reached the profile.
        await(() -> tapMenu(MenuItem.LOGOUT));
        assertEquals(main.getString(R.string.profile_dialog_logout_description), dialogMessage());
        clickDialog(R.id.dialog_positive_button);
        awaitText(main, R.id.text_user_nickname, main.getString(R.string.profile_anonymous_nickname));
        // After the logout the item is gone, so tapping it fails.
        assertFalse(tapMenu(MenuItem.LOGOUT));
    }
}
