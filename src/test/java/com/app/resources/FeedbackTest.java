package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Start.await;
import static stub.Start.screen;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.dralaNia.ui.main.MenuItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The customer service's questions (from the profile's menu), a question with its reply, a new question. */
public class FeedbackTest extends AppTestBase {

    /**
     * The nickname is awaited so the login has finished before the menu is tapped; tapMenu is the
     * awaited condition, so the tap is tried until it returns true.
     */
    private void openFeedback(String account, String password, String nickname) {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        logIn(main, account, password);
        awaitText(main, R.id.text_user_nickname, nickname);
        await(() -> tapMenu(MenuItem.CUSTOMER_SERVICE));
    }

    @Test
    public void theHistoryShowsItsEmptyTextAndTheOnlineServiceOfTheUser() {
        openFeedback("bob@example.com", "secret2", "小寶");
        await(() -> main.findViewById(R.id.text_feedback_empty).getVisibility() == View.VISIBLE);
        click(main, R.id.text_feedback_online);
        // The online service opens as a WebView page at the backend's web/service address.
        await(() -> screen(main).getView() instanceof WebView);
        assertEquals(backend.url() + "web/service", shadowOf((WebView) screen(main).getView()).getLastLoadedUrl());
    }

    @Test
    public void aQuestionShowsWithItsReply() {
        openFeedback("alice@example.com", "secret1", "愛麗絲");
        list(R.id.recycler_feedback);
        synchronized (backend) { // opened again, and the app left and come back to while its page loads
            goBack();
            await(() -> tapMenu(MenuItem.CUSTOMER_SERVICE));
            comeBack();
        }
        clickRow(list(R.id.recycler_feedback), 0);
        awaitText(main, R.id.text_feedback_detail_content, "影片無法播放");
        // Dates show as year/month/day with slashes, for the question and for its reply.
        assertEquals("2026/12/10", text(main, R.id.text_feedback_detail_date));
        assertEquals("已修復，請再試一次", text(main, R.id.text_feedback_detail_reply_content));
        assertEquals("2026/12/11", text(main, R.id.text_feedback_detail_reply_date));
    }

    @Test
    public void aNewQuestionIsSentWithItsTypeAndTheDeviceAndListedFirst() {
        openFeedback("alice@example.com", "secret1", "愛麗絲");
        list(R.id.recycler_feedback);
        ((Toolbar) main.findViewById(R.id.toolbar_feedback)).getMenu().performIdentifierAction(R.id.menu_add, 0);
        ShadowLooper.idleMainLooper();
        // The spinner offers three types; position 1 is sent as type 2, so the type sent is the
        // position plus one.
        await(() -> main.findViewById(R.id.spinner_feedback_type) != null
                && ((Spinner) main.findViewById(R.id.spinner_feedback_type)).getCount() == 3);
        ((Spinner) main.findViewById(R.id.spinner_feedback_type)).setSelection(1);
        ShadowLooper.idleMainLooper();
        type(main, R.id.text_feedback_content, "儲值沒有到帳");
        click(main, R.id.button_send_feedback);

        // The new question comes first, and its reply box is unchecked because it has no reply
        // yet.
        await(() -> main.findViewById(R.id.recycler_feedback) != null && rows(list(R.id.recycler_feedback)) == 2);
        assertEquals(Arrays.asList("儲值沒有到帳", "影片無法播放"), rowTexts(list(R.id.recycler_feedback), R.id.text_feedback_content));
        assertFalse(((CheckBox) list(R.id.recycler_feedback).getChildAt(0).findViewById(R.id.checkbox_feedback_reply)).isChecked());
        String sent = backend.feedbacks().get(1).get("content").asText();
        assertEquals(2, backend.feedbacks().get(1).get("type").asInt());
        // The content sent is the device report (model, release, network type and "3.3") followed
        // by ":\n" and the typed text.
        assertTrue(sent, sent.startsWith(main.getString(R.string.report_feedback_content, android.os.Build.MODEL,
                android.os.Build.VERSION.RELEASE, com.dralaNia.utils.AppInfo.getNetworkType(main), "3.3")) && sent.endsWith(":\n儲值沒有到帳"));
    }
}
