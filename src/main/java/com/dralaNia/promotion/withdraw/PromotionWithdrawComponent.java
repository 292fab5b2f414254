/*
 * Declares the injection method that HiltFragment calls with itself cast to
 * PromotionWithdrawFragment.
 */
package com.dralaNia.promotion.withdraw;

public interface PromotionWithdrawComponent {

    void inject(PromotionWithdrawFragment fragment);
}
