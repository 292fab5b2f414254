/*
 * Gives typed access to the payment history layout under a RelativeLayout root: a header, a
 * progress bar, the history list, an empty-state text and a nested ToolbarBinding. bind looks
 * these up by id in a fixed order, casting the root after the header check. It throws a
 * NullPointerException with the resource name of the first id that finds nothing. The private
 * constructor runs only when all five lookups succeed.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class PaymentHistoryBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout historyHeader;

    /**
     * Same object as rootView: bind casts the root rather than looking up a child.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView historyList;

    /**
     * Required by bind like every other child, so bind fails unless the layout contains
     * text_payment_history_empty.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    private PaymentHistoryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout historyHeader,
                                  @NonNull RelativeLayout container, @NonNull ProgressBar progressBar,
                                  @NonNull RecyclerView historyList, @NonNull TextView emptyText,
                                  @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.historyHeader = historyHeader;
        this.container = container;
        this.progressBar = progressBar;
        this.historyList = historyList;
        this.emptyText = emptyText;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.header_payment_history;
            LinearLayout headerPaymentHistory = rootView.findViewById(R.id.header_payment_history);
            if (headerPaymentHistory == null) {
                break missingId;
            }

            // Comes after the header check, so a missing header_payment_history is reported as a
            // missing view even when the root is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.progress_payment_history;
            ProgressBar progressPaymentHistory = rootView.findViewById(R.id.progress_payment_history);
            if (progressPaymentHistory == null) {
                break missingId;
            }

            id = R.id.recycler_payment_history;
            RecyclerView recyclerPaymentHistory = rootView.findViewById(R.id.recycler_payment_history);
            if (recyclerPaymentHistory == null) {
                break missingId;
            }

            id = R.id.text_payment_history_empty;
            TextView textPaymentHistoryEmpty = rootView.findViewById(R.id.text_payment_history_empty);
            if (textPaymentHistoryEmpty == null) {
                break missingId;
            }

            id = R.id.toolbar_payment_history;
            View toolbarPaymentHistory = rootView.findViewById(R.id.toolbar_payment_history);
            if (toolbarPaymentHistory == null) {
                break missingId;
            }
            // The toolbar view is found and null-checked first, then wrapped, so a missing toolbar
            // is reported by its id before ToolbarBinding.bind is called.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarPaymentHistory);

            return new PaymentHistoryBinding((RelativeLayout) rootView, headerPaymentHistory, container,
                    progressPaymentHistory, recyclerPaymentHistory, textPaymentHistoryEmpty,
                    toolbarBinding);
        }
        // id is the failed lookup's id. With both the list and the empty text missing,
        // recycler_payment_history is named because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
