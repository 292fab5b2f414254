package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stub.Start.await;

import com.dralaNia.features.authentication.AuthActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Log in from the profile with a password, with an SMS code, or as a guest. */
public class LoginTest extends AppTestBase {

    private AuthActivity openLogin() {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        return opened(main, AuthActivity.class);
    }

    @Test
    public void passwordLoginChecksTheFormThenShowsTheUser() {
        AuthActivity auth = openLogin();
        click(auth, R.id.button_login_phone);
        click(auth, R.id.text_forget_password);
        auth.onBackPressed(); // back to the form, which is the account login again
        ShadowLooper.idleMainLooper();
        // An empty form is refused with the empty-account error.
        click(auth, R.id.button_login);
        awaitText(auth, R.id.text_login_error, auth.getString(R.string.error_account_empty));
        type(auth, R.id.text_login_account, "alice@example.com");
        type(auth, R.id.text_login_password, "wrong1");
        click(auth, R.id.button_login);
        // A wrong password is refused with the server's message, and the screen stays open.
        awaitText(auth, R.id.text_login_error, "帳號或密碼錯誤");

        type(auth, R.id.text_login_password, "secret1");
        click(auth, R.id.button_login);
        await(auth::isFinishing);
        comeBack();
        awaitText(main, R.id.text_user_nickname, "愛麗絲");
        // Alice starts with 120 points, shown as "120 點".
        assertEquals("120 點", text(main, R.id.text_user_point));
    }

    @Test
    public void quickLoginTakesTheSmsCodeSentToThePhone() {
        AuthActivity auth = openLogin();
        click(auth, R.id.button_login_phone);
        // In phone login the account field takes the number and the password field takes the SMS
        // code.
        type(auth, R.id.text_login_account, "0912345678");
        click(auth, R.id.button_login_sms);
        // The code exists only once the SMS request has reached the backend, so it is awaited
        // before it is read.
        await(() -> backend.code("0912345678") != null);
        type(auth, R.id.text_login_password, backend.code("0912345678"));
        click(auth, R.id.button_login);
        await(auth::isFinishing);
        comeBack();
        // A phone user's nickname is 手機用戶 plus the last four digits: 0912345678 gives 手機用戶5678.
        awaitText(main, R.id.text_user_nickname, "手機用戶5678");
    }

    @Test
    public void guestLoginMakesAQuickUser() {
        AuthActivity auth = openLogin();
        // A guest gets a nickname starting with 訪客, and the backend marks the account as quick.
        click(auth, R.id.button_login_quick_register);
        await(auth::isFinishing);
        comeBack();
        await(() -> text(main, R.id.text_user_nickname).startsWith("訪客"));
        assertTrue(backend.user(text(main, R.id.text_user_account)).get("isQuick").asBoolean());
    }
}
