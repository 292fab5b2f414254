package com.app.screens.promotion;

import com.dralaNia.model.PromotionReport;
import com.dralaNia.presentation.actions.MvpView;

import java.util.List;

/** The promotion statement: a tab for each report. loadUrl shows a message; setOnRetry is the back button. */
public interface PromotionStatementContract extends MvpView {

    void showReports(List<PromotionReport> reports);

    void loadUrl(String url);

    void setLoading(boolean loading);

    void setOnRetry(Runnable cb);
}
