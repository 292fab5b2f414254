package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Start.await;
import static stub.Start.dialog;
import static stub.Start.screen;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralaNia.ui.main.MenuItem;

import org.junit.Test;

import java.util.Arrays;

/** VIP and points bought with money (billing marks them paid), points exchanged for VIP, the histories. */
public class PurchaseTest extends AppTestBase {

    /**
     * All purchases need a logged-in user; alice is seeded with 120 points.
     */
    private void logInAtProfile() {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        logIn(main, "alice@example.com", "secret1");
        awaitText(main, R.id.text_user_nickname, "愛麗絲");
    }

    // Buys the product at this row of the VIP (or point) grid by its first way to pay, which opens its payment page.
    private void pay(int grid, int row) {
        // Retried until the profile's menu holds the item, which needs the login to have arrived.
        await(() -> tapMenu(MenuItem.OPEN_VIP));
        clickRow(list(grid), row);
        await(() -> dialog() != null);
        RecyclerView methods = dialog().findViewById(R.id.recycler_payment);
        // Each product offers two ways to pay.
        assertEquals(2, rows(methods));
        clickRow(methods, 0);
        await(() -> screen(main).getView() instanceof WebView);
        // Two steps back close the payment page and the purchase screen, so the next purchase
        // starts again from the profile.
        goBack();
        goBack();
    }

    private void exchange(int row) {
        await(() -> main.findViewById(R.id.text_exchange) != null);
        click(main, R.id.text_exchange);
        clickRow(list(R.id.grid_purchase_package), row);
        await(() -> dialog() != null);
    }

    @Test
    public void pointsAreBoughtOnceTheBillingMarksThemPaid() {
        logInAtProfile();
        await(() -> tapMenu(MenuItem.OPEN_VIP));
        assertEquals(Arrays.asList("VIP 30天", "VIP 90天"), rowTexts(list(R.id.grid_payment_vip), R.id.text_payment_item));
        assertEquals(Arrays.asList("100 點", "500 點"), rowTexts(list(R.id.grid_payment_point), R.id.text_payment_item));
        // pay() opens the purchase screen itself, so this one is closed first.
        goBack();
        pay(R.id.grid_payment_point, 0);
        // Until billing marks the payment paid the points are unchanged: still 120.
        assertEquals(120, backend.user("alice@example.com").get("point").asInt());
        backend.markPaid("alice@example.com");
        // Marking it paid adds the 100 bought: 120 + 100 = 220.
        assertEquals(220, backend.user("alice@example.com").get("point").asInt());
    }

    @Test
    public void pointsBuyVipAndAreRefusedWhenShort() {
        logInAtProfile();
        exchange(0);
        // Row 0 costs 100 of alice's 120 points, which leaves the 20 shown below.
        assertEquals("已兌換 VIP 7天", dialogMessage());
        clickDialog(R.id.dialog_negative_button);
        assertEquals("我的點數：20", text(main, R.id.text_purchase_user_point));
        assertTrue(backend.user("alice@example.com").get("isVip").asBoolean());

        clickRow(list(R.id.grid_purchase_package), 1);
        // 20 points are too few for row 1, and the refused exchange takes nothing.
        await(() -> dialog() != null && "點數不足，請先儲值".equals(dialogMessage()));
        assertEquals(20, backend.user("alice@example.com").get("point").asInt());
    }

    @Test
    public void theHistoriesListPaymentsAndPurchases() {
        logInAtProfile();
        pay(R.id.grid_payment_vip, 0);
        pay(R.id.grid_payment_point, 1);
        backend.markPaid("alice@example.com");
        await(() -> tapMenu(MenuItem.DEPOSIT_HISTORY));
        // Both payments are listed once marked paid, each with its price.
        assertEquals(Arrays.asList("150", "150"), rowTexts(list(R.id.recycler_payment_history), R.id.text_payment_history_price));
        goBack();

        exchange(0);
        clickDialog(R.id.dialog_negative_button);
        clickRow(list(R.id.grid_purchase_package), 1);
        await(() -> dialog() != null);
        clickDialog(R.id.dialog_negative_button);
        goBack();
        await(() -> tapMenu(MenuItem.PURCHASE_HISTORY));
        // Purchase history lists exchanges newest first, the second exchange ahead of the first.
        assertEquals(Arrays.asList("VIP 30天", "VIP 7天"),
                rowTexts(list(R.id.recycler_purchase_history), R.id.text_purchase_history_movie_name));
        goBack();
        await(() -> tapMenu(MenuItem.PURCHASE_HISTORY_EXTERNAL));
        // Nothing was bought outside, so the external history shows its empty text.
        await(() -> main.findViewById(R.id.text_purchase_history_empty) != null
                && main.findViewById(R.id.text_purchase_history_empty).isShown());
    }
}
