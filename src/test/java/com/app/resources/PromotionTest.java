package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Start.await;
import static stub.Start.dialog;
import static stub.Start.screen;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralaNia.ui.purchase.product.ProductFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The promotion tab's banners, and the user's referral QR code, promotions, statement and withdrawal. */
public class PromotionTest extends AppTestBase {

    /**
     * Every promotion screen but the banners needs a logged-in user, so alice logs in from the
     * profile first.
     */
    private void openPromotionTab() {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        logIn(main, "alice@example.com", "secret1");
        awaitText(main, R.id.text_user_nickname, "愛麗絲");
        click(main, R.id.bottom_nav_promotion);
        await(() -> main.findViewById(R.id.toolbar_promotion) != null);
    }

    private void openFromMenu(int item) {
        ((Toolbar) main.findViewById(R.id.toolbar_promotion)).getMenu().performIdentifierAction(item, 0);
        // The menu action only queues the screen change; idling the main looper makes it happen
        // before the next lookup.
        ShadowLooper.idleMainLooper();
    }

    // The statement's page of the report at this tab.
    private View reportPage(int tab) {
        // The pager and its adapter come only after the statement's answer, so both are awaited.
        await(() -> main.findViewById(R.id.pager_promotion_statement) != null
                && ((ViewPager) main.findViewById(R.id.pager_promotion_statement)).getAdapter() != null);
        ViewPager pager = main.findViewById(R.id.pager_promotion_statement);
        pager.setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
        // For a position it has already made, FragmentStatePagerAdapter.instantiateItem gives back
        // that fragment, so this is the page on show, not a new one.
        return ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, tab)).requireView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void bannersOpenTheProductOrTheirWebPage() {
        startApp();
        click(main, R.id.bottom_nav_promotion);
        assertEquals(Arrays.asList("開通VIP 首月半價", "新春活動"), rowTexts(list(R.id.recycler_promotion), R.id.text_promotion_name));
        // A visitor is sent to log in first, so the row is clicked again once logged in.
        clickRow(list(R.id.recycler_promotion), 0); // a visitor logs in first, and comes back to the tab
        logIn(main, "alice@example.com", "secret1");
        clickRow(list(R.id.recycler_promotion), 0);
        await(() -> screen(main) instanceof ProductFragment);
        goBack();
        clickRow(list(R.id.recycler_promotion), 1);
        await(() -> screen(main).getView() instanceof WebView);
        // The banner's page address is relative, resolved against the backend's address.
        assertEquals(backend.url() + "web/spring", shadowOf((WebView) screen(main).getView()).getLastLoadedUrl());
    }

    @Test
    public void theDetailShowsTheReferralLinkAsAQrCode() throws Exception {
        openPromotionTab();
        openFromMenu(R.id.menu_promotion_detail);
        String link = backend.url() + "invite/R1001";
        awaitText(main, R.id.text_promotion_detail_url, link);
        await(() -> ((ImageView) main.findViewById(R.id.image_promotion_qrcode)).getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.image_promotion_qrcode)).getDrawable()).getBitmap();
        // getPixels gives ARGB ints, the form RGBLuminanceSource reads, so the drawn code is
        // scanned as a phone camera would read it.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(scanned).getText());
    }

    @Test
    public void theListShowsTheUsersPromotions() {
        startApp(); // a visitor logs in first, and comes back to the list
        click(main, R.id.bottom_nav_promotion);
        openFromMenu(R.id.menu_promotion_list);
        await(() -> dialog() != null);
        // A visitor opening the list is asked to log in; the positive button leads there.
        clickDialog(R.id.dialog_positive_button);
        logIn(main, "alice@example.com", "secret1");
        assertEquals(Arrays.asList("邀請註冊", "邀請儲值"), rowTexts(list(R.id.recycler_promotion_list), R.id.text_promotion_name));
    }

    @Test
    public void theStatementHasATabForEachReportWithdrawableOnceItsTargetIsReached() {
        openPromotionTab();
        openFromMenu(R.id.menu_promotion_statement);
        View first = reportPage(0);
        TabLayout tabs = main.findViewById(R.id.tab_promotion_statement);
        assertEquals(2, tabs.getTabCount());
        assertEquals("邀請儲值", tabs.getTabAt(1).getText().toString());
        // The first report holds a bonus of 60 against a target of 50, so its withdrawal is
        // enabled.
        assertEquals("獎金：60", text(first, R.id.text_promotion_report_withdraw_money));
        assertEquals("提領（60/50）", text(first, R.id.button_promotion_report_withdraw));
        assertTrue(first.findViewById(R.id.button_promotion_report_withdraw).isEnabled());
        RecyclerView rows = first.findViewById(R.id.recycler_promotion_report);
        assertEquals(Arrays.asList("小明", "小華"), rowTexts(rows, R.id.text_promotiondetail_name));
        assertEquals(Arrays.asList("2026/12/10", "2026/12/12"), rowTexts(rows, R.id.text_promotiondetail_date));
        View second = reportPage(1);
        assertEquals("獎金：40", text(second, R.id.text_promotion_report_withdraw_money));
        // The second report's bonus of 40 is below its target, so its button is disabled.
        assertFalse(second.findViewById(R.id.button_promotion_report_withdraw).isEnabled());
    }

    @Test
    public void aBonusIsWithdrawnOnceEveryFieldIsFilled() {
        openPromotionTab();
        openFromMenu(R.id.menu_promotion_statement);
        reportPage(0).findViewById(R.id.button_promotion_report_withdraw).performClick();
        ShadowLooper.idleMainLooper();
        // The withdrawal form replaces the statement; its submit button shows it is there.
        await(() -> main.findViewById(R.id.button_promotion_withdraw) != null);
        type(main, R.id.text_promotion_withdraw_qq, "123456");
        type(main, R.id.text_promotion_withdraw_bank_name, "台灣銀行");
        type(main, R.id.text_promotion_withdraw_bank_branch, "信義分行");
        type(main, R.id.text_promotion_withdraw_bank_username, "王愛麗");
        type(main, R.id.text_promotion_withdraw_bank_account, "000123456789");
        type(main, R.id.text_promotion_withdraw_province, "台灣");
        // Every field but the city is filled, so the form refuses and nothing reaches the backend.
        click(main, R.id.button_promotion_withdraw);
        await(() -> dialog() != null);
        assertEquals(main.getString(R.string.promotion_withdraw_error), dialogMessage());
        clickDialog(R.id.dialog_negative_button);
        assertTrue(backend.withdrawals().isEmpty());

        type(main, R.id.text_promotion_withdraw_city, "台北");
        click(main, R.id.button_promotion_withdraw);
        // The answer names the target withdrawn, 50, and the bank typed above.
        await(() -> dialog() != null && "已申請提領 50 元，將匯入 台灣銀行".equals(dialogMessage()));
        clickDialog(R.id.dialog_positive_button);
        assertEquals("000123456789", backend.withdrawals().get(0).get("BankAccount").asText());
        goBack();
        openFromMenu(R.id.menu_promotion_statement);
        // Reopened, the statement shows 60 - 50 = 10 left against the target of 50, which disables
        // the button.
        assertEquals("提領（10/50）", text(reportPage(0), R.id.button_promotion_report_withdraw));
        assertFalse(reportPage(0).findViewById(R.id.button_promotion_report_withdraw).isEnabled());
    }
}
