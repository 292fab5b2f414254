package com.app.screens.promotion;

import com.dralaNia.presentation.actions.LoginView;
import com.dralaNia.promotion.report.PromotionReportSnapshot;

/** A tab of the promotion statement: one report's rows, its bonus and its withdraw button. */
public interface PromotionReportContract extends LoginView {

    void setOnWithdrawClick(Runnable callback);

    void bindReport(PromotionReportSnapshot report);
}
