/*
 * Renders a promotion report snapshot into its bound layout and forwards the withdraw button's
 * click to a callback. bindReport fills the detail list through DetailAdapter, which inflates one
 * DetailViewHolder per row. It also sets the bonus text, the withdraw label and the button's
 * enabled look from the snapshot, and onUnbind removes the click listener again.
 */
package com.dralaNia.promotion.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.app.resources.R;
import com.dralaNia.binding.PromotionDetailBinding;
import com.dralaNia.binding.PromotionReportBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.utils.DateUtils;
import com.dralaNia.promotion.report.PromotionDetailItem;
import com.dralaNia.promotion.report.PromotionReportSnapshot;
import com.app.screens.promotion.PromotionReportContract;

import java.util.List;

final class PromotionReportView extends BasePresenter implements PromotionReportContract {

    private final PromotionReportBinding binding;

    PromotionReportView(final PromotionReportBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void setOnWithdrawClick(final Runnable callback) {
        // Replaces any earlier listener, so calling this again from each onStart still leaves only
        // one callback.
        binding.withdrawButton.setOnClickListener(ViewListeners.clickListener(v -> callback.run()));
    }

    @Override
    public void bindReport(final PromotionReportSnapshot report) {
        // A new adapter is built on every call, so rebinding replaces the whole list.
        binding.reportList.setAdapter(new DetailAdapter(report.details));
        binding.withdrawMoneyText.setText(getString(R.string.promotion_report_text_bonus, report.bonus));
        // Current and target go into one format string in that order; with current 3 and target
        // 10, the string receives 3 and then 10.
        binding.withdrawButton.setText(getString(R.string.promotion_report_text_withdraw, report.current, report.target));

        // Enabled state and styling change together. An exchangeable report gets a clickable
        // button in the full orange style; otherwise the button is disabled and drawn with the
        // dimmed color and the disabled border, so its look matches whether clicks can reach the
        // callback.
        if (report.exchangeable) {
            binding.withdrawButton.setEnabled(true);
            binding.withdrawButton.setTextColor(getColor(R.color.light_orange));
            binding.withdrawButton.setBackgroundResource(R.drawable.bg_border_light_orange);
        } else {
            binding.withdrawButton.setEnabled(false);
            binding.withdrawButton.setTextColor(getColor(R.color.light_orange_translucent_50));
            binding.withdrawButton.setBackgroundResource(R.drawable.bg_border_light_orange_disabled);
        }
    }

    @Override
    public void onUnbind(final Bundle savedInstanceState) {
        // Clearing the listener releases the callback, which refers back to the fragment through
        // navigateToExchange.
        binding.withdrawButton.setOnClickListener(null);
    }

    private static class DetailAdapter extends BaseListAdapter<PromotionDetailItem, DetailViewHolder> {

        private DetailAdapter(final List<PromotionDetailItem> items) {
            super(items);
        }

        @Override
        protected DetailViewHolder onCreateViewHolder(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {
            return new DetailViewHolder(PromotionDetailBinding.inflate(inflater, parent, false));
        }
    }

    private static class DetailViewHolder extends BaseViewHolder<PromotionDetailItem> {

        private final PromotionDetailBinding binding;

        DetailViewHolder(final PromotionDetailBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        protected void bind(PromotionDetailItem detail) {
            // The date is shown as year/month/day with slashes, and effect is printed through
            // String.valueOf with no extra formatting.
            binding.dateText.setText(DateUtils.format(detail.date, "yyyy/MM/dd"));
            binding.nameText.setText(detail.name);
            binding.effectText.setText(String.valueOf(detail.effect));
        }
    }
}
