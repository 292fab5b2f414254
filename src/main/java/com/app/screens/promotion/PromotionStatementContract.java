package com.app.screens.promotion;

import com.dralaNia.model.PromotionReport;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

/** The promotion statement: a tab for each report, an alert and the back button. */
public interface PromotionStatementContract extends LoginView {

    /**
     * Each report in the list gets its own tab.
     */
    void showReports(List<PromotionReport> reports);

    void showAlert(String message);

    void setLoading(boolean loading);

    void setOnBackClick(Runnable action);
}
