/*
 * Injection contract; HiltBaseFragment casts its generated component to this type.
 */
package com.dralaNia.t.b.promotion;

public interface PromotionInjector {

  void inject(PromotionFragment screen);
}
