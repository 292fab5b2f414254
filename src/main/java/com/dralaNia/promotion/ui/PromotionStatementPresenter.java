/*
 * Presents the statement screen: a header with a fixed title and a back action, a loading
 * indicator, alerts, and a view pager of report pages linked to a tab layout. The fragment manager
 * supplied by the fragment backs the pager adapter, and onUnbind releases the header.
 */
package com.dralaNia.promotion.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.app.resources.R;
import com.dralaNia.binding.StatementFragmentBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.PromotionReport;
import com.app.screens.promotion.PromotionStatementContract;

import java.util.List;

final class PromotionStatementPresenter extends BasePresenter implements PromotionStatementContract {

    private final HeaderView toolbar;

    private final FragmentManager fragmentManager;

    private final StatementFragmentBinding binding;

    PromotionStatementPresenter(final FragmentManager fragmentManager, final StatementFragmentBinding binding) {
        super(binding);

        this.fragmentManager = fragmentManager;
        this.binding = binding;
        this.toolbar = new HeaderView(binding.header);
        toolbar.setTitle(R.string.promotion_statement_title);
    }

    @Override
    public void showReports(List<PromotionReport> reports) {
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter is set
        // first. Each call replaces all pages with a new adapter.
        binding.viewPager.setAdapter(new PromotionPagerAdapter(fragmentManager, reports));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void showAlert(String message) {
        AlertDialogHelper.show(context, message);
    }

    @Override
    public void onUnbind(final Bundle savedInstanceState) {
        toolbar.release();
    }

    @Override
    public void setLoading(boolean loading) {
        // Uses GONE rather than INVISIBLE, so the hidden loading view takes no layout space.
        binding.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnBackClick(Runnable action) {
        toolbar.setNavigationAction(action);
    }
}
