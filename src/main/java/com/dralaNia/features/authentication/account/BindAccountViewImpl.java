package com.dralaNia.features.authentication.account;

import android.os.Bundle;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.ResetPasswordBinding;
import com.dralaNia.features.authentication.ForgotPasswordForm;
import com.dralaNia.features.authentication.ForgotPasswordView;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;

// The bind account form, on the reset password layout: the e-mail account, the code mailed to it, the password.
final class BindAccountViewImpl extends BasePresenter implements ForgotPasswordView {
    /**
     * It reuses the reset password layout, so the texts are replaced and the inputs enabled in the
     * constructor.
     */
    private final ResetPasswordBinding binding;
    private final HeaderView toolbar;

    BindAccountViewImpl(ResetPasswordBinding binding) {
        super(binding);
        this.binding = binding;
        toolbar = new HeaderView(binding.toolbar);
        toolbar.setTitle(R.string.bind_account_title);
        binding.forgetDescriptionText.setText(R.string.bind_account_description);
        // All inputs and the reset button start enabled; the layout's own starting state isn't
        // relied on.
        binding.verificationInput.setEnabled(true);
        binding.passwordInput.setEnabled(true);
        binding.confirmPasswordInput.setEnabled(true);
        binding.resetButton.setEnabled(true);
    }

    @Override
    public void showCodeError(String message) {
        // Code errors are shown under the e-mail field, the address the code is mailed to.
        binding.errorEmailText.setText(message);
    }

    @Override
    public void setBackListener(Runnable listener) {
        toolbar.setNavigationAction(listener);
    }

    @Override
    public void setSubmitListener(Consumer<ForgotPasswordForm> listener) {
        binding.resetButton.setOnClickListener(ViewListeners.clickListener(view -> {
            // A new submit first clears the previous general error.
            binding.errorOtherText.setText(null);
            listener.accept(new ForgotPasswordForm(binding.emailInput.getText(), binding.verificationInput.getText(),
                    binding.passwordInput.getText(), binding.confirmPasswordInput.getText()));
        }));
    }

    @Override
    public void setCodeListener(Consumer<CharSequence> listener) {
        binding.sendEmailImage.setOnClickListener(ViewListeners.clickListener(view -> {
            // Asking for a code again clears the e-mail error of the last try.
            binding.errorEmailText.setText(null);
            listener.accept(binding.emailInput.getText());
        }));
    }

    @Override
    public void showError(String message) {
        binding.errorOtherText.setText(message);
    }

    @Override
    public void showMessage(String message) {
        // Messages share the general error line.
        showError(message);
    }

    @Override
    public void showSuccess() {
        AlertDialogHelper.show(context, getString(R.string.bind_account_success));
    }

    @Override
    public void onUnbind(Bundle state) {
        // Releases the toolbar and drops the click listeners, so the views no longer hold the
        // callbacks.
        toolbar.release();
        binding.resetButton.setOnClickListener(null);
        binding.sendEmailImage.setOnClickListener(null);
    }
}
