package com.dralaNia.ui.purchase.pay;

import com.dralaNia.data.UserSession;
import com.dralaNia.purchase.PaymentCreator;
import com.dralaNia.purchase.ProductGroupLoader;

public final class PaymentFragmentInjector {
    public static void injectSettingsStore(PaymentFragment instance, UserSession settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectProductGroupLoader(PaymentFragment instance, ProductGroupLoader productGroupLoader) {
        instance.productGroupLoader = productGroupLoader;
    }

    public static void injectPaymentCreator(PaymentFragment instance, PaymentCreator paymentCreator) {
        instance.paymentCreator = paymentCreator;
    }
}
