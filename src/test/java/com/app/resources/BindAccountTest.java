package com.app.resources;

import static org.junit.Assert.assertFalse;
import static stub.Start.await;

import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.ui.main.MenuItem;

import org.junit.Test;

/** A guest binds the guest account to a real one, proved by the code mailed to it. */
public class BindAccountTest extends AppTestBase {

    @Test
    public void bindTheGuestToAnEmailAccount() {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        AuthActivity auth = opened(main, AuthActivity.class);
        // Quick register makes a guest account and closes the login, so the return to main is made
        // by hand.
        click(auth, R.id.button_login_quick_register);
        await(auth::isFinishing);
        comeBack();
        await(() -> tapMenu(MenuItem.ACCOUNT));

        type(main, R.id.text_forget_email, "dave@example.com");
        click(main, R.id.button_send_email);
        // The code is sent in the background. Its value is read only once the backend holds one.
        await(() -> backend.code("dave@example.com") != null);
        type(main, R.id.text_reset_verification, backend.code("dave@example.com"));
        type(main, R.id.text_reset_password, "secret5");
        // The confirmation differs here so the mismatch error shows first.
        type(main, R.id.text_reset_confirm_password, "secret6");
        click(main, R.id.button_reset);
        awaitText(main, R.id.text_error_other, main.getString(R.string.error_confirm_new_password_not_match));
        type(main, R.id.text_reset_confirm_password, "secret5");
        click(main, R.id.button_reset);

        awaitText(main, R.id.text_user_account, "dave@example.com");
        // A bound account is no longer a quick one.
        assertFalse(backend.user("dave@example.com").get("isQuick").asBoolean());
    }
}
