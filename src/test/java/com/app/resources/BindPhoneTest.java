package com.app.resources;

import static org.junit.Assert.assertTrue;
import static stub.Start.await;

import com.dralaNia.ui.main.MenuItem;

import org.junit.Test;

/** Verify the user's phone with the SMS code from the profile. */
public class BindPhoneTest extends AppTestBase {

    @Test
    public void verifyThePhoneWithTheSmsCode() {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        logIn(main, "alice@example.com", "secret1");
        awaitText(main, R.id.text_user_nickname, "愛麗絲");

        // The entry shows the unverified state before the check and the verified one after it.
        tapMenu(MenuItem.VERIFICATION_OFF);
        type(main, R.id.text_verify_phone, "0987654321");
        click(main, R.id.text_verify_send_sms);
        await(() -> backend.code("0987654321") != null);
        // An appended digit makes the code surely wrong.
        type(main, R.id.text_verify_code, backend.code("0987654321") + "9");
        click(main, R.id.button_verify);
        awaitText(main, R.id.text_verify_error, "驗證碼錯誤");
        type(main, R.id.text_verify_code, backend.code("0987654321"));
        click(main, R.id.button_verify);

        await(() -> tapMenu(MenuItem.VERIFICATION_ON));
        // The verified entry's title carries the phone number.
        assertTrue(MenuItem.VERIFICATION_ON.getTitle().toString().contains("0987654321"));
    }
}
