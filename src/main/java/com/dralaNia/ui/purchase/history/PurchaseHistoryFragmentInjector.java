package com.dralaNia.ui.purchase.history;

import com.dralaNia.purchase.PaymentHistoryLoader;
import com.dralaNia.purchase.PurchaseHistoryLoader;

public final class PurchaseHistoryFragmentInjector {
    public static void injectPaymentHistoryLoader(PurchaseHistoryFragment instance, PaymentHistoryLoader loader) {
        instance.paymentHistoryLoader = loader;
    }

    public static void injectPurchaseHistoryLoader(PurchaseHistoryFragment instance, PurchaseHistoryLoader loader) {
        instance.purchaseHistoryLoader = loader;
    }
}
