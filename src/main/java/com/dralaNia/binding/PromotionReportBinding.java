/*
 * Binds the promotion report layout, a ConstraintLayout root holding a withdraw button, a report
 * list and a withdraw amount text. bind finds the three children by id in order and throws a
 * NullPointerException naming the first missing id. Unlike most bindings in this package, it has
 * no toolbar lookup and holds no ToolbarBinding.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class PromotionReportBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as Button, so a view of another class at button_promotion_report_withdraw makes the
     * assignment in bind throw ClassCastException.
     */
    @NonNull
    public final Button withdrawButton;

    /**
     * Same object as rootView; bind casts the root instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView reportList;

    @NonNull
    public final TextView withdrawMoneyText;

    private PromotionReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button withdrawButton,
                             @NonNull ConstraintLayout container, @NonNull RecyclerView reportList,
                                   @NonNull TextView withdrawMoneyText) {
        this.rootView = rootView;
        this.withdrawButton = withdrawButton;
        this.container = container;
        this.reportList = reportList;
        this.withdrawMoneyText = withdrawMoneyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionReportBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_promotion_report_withdraw;
            Button buttonPromotionReportWithdraw = rootView.findViewById(R.id.button_promotion_report_withdraw);
            if (buttonPromotionReportWithdraw == null) {
                break missingId;
            }

            // Comes after the button check, so a missing button is reported by its id even when
            // the root is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.recycler_promotion_report;
            RecyclerView recyclerPromotionReport = rootView.findViewById(R.id.recycler_promotion_report);
            if (recyclerPromotionReport == null) {
                break missingId;
            }

            id = R.id.text_promotion_report_withdraw_money;
            TextView textPromotionReportWithdrawMoney = rootView.findViewById(R.id.text_promotion_report_withdraw_money);
            if (textPromotionReportWithdrawMoney == null) {
                break missingId;
            }

            return new PromotionReportBinding((ConstraintLayout) rootView, buttonPromotionReportWithdraw,
                    container, recyclerPromotionReport, textPromotionReportWithdrawMoney);
        }
        // id is the last id tried. With the list missing, the message ends in
        // package:id/recycler_promotion_report.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
