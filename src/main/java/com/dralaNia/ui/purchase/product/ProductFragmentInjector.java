package com.dralaNia.ui.purchase.product;

import com.dralaNia.data.UserSession;
import com.dralaNia.purchase.MoviePurchaser;
import com.dralaNia.purchase.PurchasePackageLoader;

/**
 * Sets ProductFragment's package-private fields one by one, reaching them from the same package.
 */
public final class ProductFragmentInjector {
    public static void injectSettingsStore(ProductFragment instance, UserSession settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectPurchasePackageLoader(ProductFragment instance, PurchasePackageLoader purchasePackageLoader) {
        instance.purchasePackageLoader = purchasePackageLoader;
    }

    public static void injectMoviePurchaser(ProductFragment instance, MoviePurchaser moviePurchaser) {
        instance.moviePurchaser = moviePurchaser;
    }
}
