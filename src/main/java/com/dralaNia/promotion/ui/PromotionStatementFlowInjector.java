/*
 * Assigns the given PromotionReportTask to the fragment's statementFlow field, with no null check.
 */
package com.dralaNia.promotion.ui;

import com.dralaNia.task.PromotionReportTask;

public final class PromotionStatementFlowInjector {

    public static void injectStatementFlow(final PromotionStatementFragment target,
                                           final PromotionReportTask statementFlow) {
        target.statementFlow = statementFlow;
    }
}
