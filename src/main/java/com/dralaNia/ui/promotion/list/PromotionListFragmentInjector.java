package com.dralaNia.ui.promotion.list;

import com.dralaNia.ui.promotion.task.GetPromotionListTask;

public final class PromotionListFragmentInjector {
    public static void injectPromotionListTask(PromotionListFragment instance, GetPromotionListTask promotionListTask) {
        instance.promotionListTask = promotionListTask;
    }
}
