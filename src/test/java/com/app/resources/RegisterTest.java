package com.app.resources;

import static stub.Start.await;

import com.dralaNia.features.authentication.AuthActivity;

import org.junit.Test;

/** Register from the login screen, then logged in. */
public class RegisterTest extends AppTestBase {

    @Test
    public void registerRefusesAUsedAccountThenLogsIn() {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        AuthActivity auth = opened(main, AuthActivity.class);
        click(auth, R.id.button_login_register);
        type(auth, R.id.text_register_account, "alice@example.com");
        type(auth, R.id.text_register_nickname, "卡蘿");
        type(auth, R.id.text_register_password, "secret3");
        type(auth, R.id.text_register_confirm_password, "secret4");
        click(auth, R.id.button_register);
        // Mismatched passwords are reported before the backend's refusal of the used account.
        awaitText(auth, R.id.text_register_error, auth.getString(R.string.error_confirm_new_password_not_match));
        type(auth, R.id.text_register_confirm_password, "secret3");
        click(auth, R.id.button_register);
        // With matching passwords, registering alice's account again is refused.
        awaitText(auth, R.id.text_register_error, auth.getString(R.string.error_account_registered));

        type(auth, R.id.text_register_account, "carol@example.com");
        click(auth, R.id.button_register);
        // A new account registers and logs in, which closes the login screen.
        await(auth::isFinishing);
        comeBack();
        awaitText(main, R.id.text_user_nickname, "卡蘿");
    }
}
