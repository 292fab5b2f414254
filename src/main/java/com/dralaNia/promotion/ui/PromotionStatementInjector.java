package com.dralaNia.promotion.ui;

/**
 * Injects the dependencies of {@link PromotionStatementFragment}.
 *
 * <p>See {@link HiltInjectedFragment}.
 */
public interface PromotionStatementInjector {

    void inject(PromotionStatementFragment fragment);
}
