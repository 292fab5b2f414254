/*
 * Two static setters that give a PromotionDetailFragment its promotion task and its QR-code task
 * by assigning the fragment's package-visible fields directly, with no checks.
 */
package com.dralaNia.ui.promotion.detail;

import com.dralaNia.task.GetPromotionTask;
import com.dralaNia.task.QrCodeTask;

public final class PromotionDetailFragmentInjector {
    public static void injectPromotionTask(PromotionDetailFragment instance, GetPromotionTask promotionTask) {
        instance.promotionTask = promotionTask;
    }

    public static void injectQrCodeTask(PromotionDetailFragment instance, QrCodeTask qrCodeTask) {
        instance.qrCodeTask = qrCodeTask;
    }
}
