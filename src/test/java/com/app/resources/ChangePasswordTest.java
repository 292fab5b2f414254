package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static stub.Start.await;
import static stub.Start.dialog;

import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.ui.main.MenuItem;

import org.junit.Test;

/** Change the password from the profile, then the session ends and the login opens. */
public class ChangePasswordTest extends AppTestBase {

    @Test
    public void changePasswordThenForcedLogout() {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        logIn(main, "alice@example.com", "secret1");
        awaitText(main, R.id.text_user_nickname, "愛麗絲");

        tapMenu(MenuItem.MODIFY_PASSWORD);
        // A three-letter password gets the length error, and the screen stays up for the next try.
        type(main, R.id.text_new_password, "abc");
        type(main, R.id.text_confirm_new_password, "abc");
        click(main, R.id.button_change_password);
        awaitText(main, R.id.text_change_password_error, main.getString(R.string.error_password_length));
        type(main, R.id.text_new_password, "changed1");
        type(main, R.id.text_confirm_new_password, "changed1");
        click(main, R.id.button_change_password);
        await(() -> dialog() != null);
        clickDialog(R.id.dialog_positive_button);

        // The login starts after the dialog is confirmed. peek leaves the intent in place for the
        // check below.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(AuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The session is gone from the stored preferences, not only from the screen.
        assertNull(App.from(main).getSharedPreferences(com.dralaNia.di.SharedPreferencesProvider.NAME, 0).getString("user", null));
        // The new password reached the backend.
        assertEquals("changed1", backend.user("alice@example.com").get("password").asText());
        comeBack(); // the login is closed: the profile shows no user
        awaitText(main, R.id.text_user_nickname, main.getString(R.string.profile_anonymous_nickname));
    }
}
