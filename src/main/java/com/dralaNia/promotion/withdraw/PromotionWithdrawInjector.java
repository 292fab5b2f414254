/*
 * Static helper that assigns a WithdrawTask directly to a PromotionWithdrawFragment's presenter
 * field.
 */
package com.dralaNia.promotion.withdraw;

import com.dralaNia.task.WithdrawTask;

public final class PromotionWithdrawInjector {

    public static void injectPresenter(PromotionWithdrawFragment fragment, WithdrawTask presenter) {
        fragment.presenter = presenter;
    }
}
