/*
 * Static setters that assign dependencies directly into PromotionFragment's fields, for the
 * injector to call; each one overwrites the field without any check.
 */
package com.dralaNia.t.b.promotion;

import com.dralaNia.data.UserSession;
import com.dralaNia.task.GetPromotionsTask;

public final class PromotionInjections {

  /**
   * Field injections for {@link PromotionFragment}.
   */
  public static void setPromotionLoader(PromotionFragment instance,
      GetPromotionsTask promotionLoader) {
    instance.promotionLoader = promotionLoader;
  }

  public static void setSession(PromotionFragment instance, UserSession session) {
    instance.session = session;
  }
}
