package com.app.resources;

import static org.junit.Assert.assertEquals;
import static stub.Start.await;
import static stub.Start.dialog;

import com.dralaNia.features.authentication.AuthActivity;

import org.junit.Test;

/** Reset a forgotten password with the code mailed to the account, then log in with it. */
public class ForgetPasswordTest extends AppTestBase {

    @Test
    public void resetWithTheMailedCodeThenLogInWithTheNewPassword() {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        AuthActivity auth = opened(main, AuthActivity.class);
        click(auth, R.id.text_forget_password);
        // An unknown address is refused with 帳號不存在, and no mail is sent, before the known one is
        // tried.
        type(auth, R.id.text_forget_email, "nobody@example.com");
        click(auth, R.id.button_send_email);
        awaitText(auth, R.id.text_error_email, "帳號不存在");
        type(auth, R.id.text_forget_email, "alice@example.com");
        click(auth, R.id.button_send_email);
        await(() -> dialog() != null);
        assertEquals(auth.getString(R.string.reset_password_dialog_send_verification_mail_success), dialogMessage());
        // Closing the notice leaves the reset form, where the code is typed next.
        clickDialog(R.id.dialog_negative_button);

        // The backend hands back the code it mailed to the account, so the test can type it.
        type(auth, R.id.text_reset_verification, backend.code("alice@example.com"));
        type(auth, R.id.text_reset_password, "newpass1");
        type(auth, R.id.text_reset_confirm_password, "newpass1");
        click(auth, R.id.button_reset);
        await(() -> dialog() != null && dialogMessage().equals(auth.getString(R.string.reset_password_dialog_reset_password_success)));
        clickDialog(R.id.dialog_positive_button);

        type(auth, R.id.text_login_account, "alice@example.com");
        type(auth, R.id.text_login_password, "newpass1");
        click(auth, R.id.button_login);
        // The auth screen finishing shows that the new password logged in.
        await(auth::isFinishing);
    }
}
