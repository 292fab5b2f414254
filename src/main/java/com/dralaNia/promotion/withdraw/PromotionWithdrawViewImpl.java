/*
 * Binds the promotion withdrawal form: the toolbar, the seven text inputs and the submit button.
 * On a submit click it reads all inputs into a WithdrawForm and hands it to the listener set by
 * the fragment. It shows messages, a confirm dialog and the withdrawal error through
 * AlertDialogHelper. setLoading toggles the progress bar and locks the submit button.
 */
package com.dralaNia.promotion.withdraw;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.PromotionWithdrawBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.pages.promotion.PromotionWithdrawView;
import com.dralaNia.pages.promotion.WithdrawForm;

final class PromotionWithdrawViewImpl extends BasePresenter implements PromotionWithdrawView {

    private final PromotionWithdrawBinding binding;

    private final HeaderView toolbar;

    PromotionWithdrawViewImpl(PromotionWithdrawBinding binding) {
        super(binding);
        this.binding = binding;
        this.toolbar = new HeaderView(this.binding.toolbar);
        this.toolbar.setTitle(R.string.promotion_withdraw_title);
    }

    /**
     * The inputs are read when the button is clicked, not when the listener is set, and are passed
     * on as Editable without any checks; the clicked view is unused.
     */
    private void submitForm(Consumer<WithdrawForm> listener, View view) {
        Editable qq = binding.qqInput.getText();
        Editable bankName = binding.bankNameInput.getText();
        Editable bankBranch = binding.bankBranchInput.getText();
        Editable bankUsername = binding.bankUsernameInput.getText();
        Editable bankAccount = binding.bankAccountInput.getText();
        Editable province = binding.provinceInput.getText();
        Editable city = binding.cityInput.getText();
        WithdrawForm form = new WithdrawForm(qq, bankName, bankBranch, bankUsername, bankAccount, province, city);
        listener.accept(form);
    }

    @Override
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    @Override
    public void showDialog(String message, Runnable action) {
        // The positive button runs the given action, which the fragment uses to go back.
        new AlertDialogHelper.Builder(context)
                .setTitle(R.string.dialog_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_button_confirm, action)
                .show();
    }

    @Override
    public void onUnbind(Bundle savedState) {
        toolbar.release();
        binding.submitButton.setOnClickListener(null);
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The button is disabled while loading, so a second click can't start another request
        // until completion.
        binding.submitButton.setEnabled(!loading);
    }

    @Override
    public void setNavigationAction(Runnable action) {
        this.toolbar.setNavigationAction(action);
    }

    @Override
    public void setSubmitListener(Consumer<WithdrawForm> listener) {
        // Each click builds a fresh form from whatever the inputs hold at that moment.
        binding.submitButton.setOnClickListener(ViewListeners.clickListener(view -> submitForm(listener, view)));
    }

    @Override
    public void showWithdrawError() {
        // Shows a fixed resource string and takes no details from the error.
        AlertDialogHelper.show(context, this.getString(R.string.promotion_withdraw_error));
    }
}
