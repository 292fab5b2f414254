package com.dralaNia.features.authentication.phone;

import android.os.Bundle;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.VerifyBinding;
import com.dralaNia.features.authentication.PhoneNumberInput;
import com.dralaNia.features.authentication.PhoneVerifyView;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.listeners.ViewListeners;

// The phone verification form: the phone, the SMS code sent to it, and the verify button.
final class PhoneVerifyViewImpl extends BasePresenter implements PhoneVerifyView {
    private final VerifyBinding binding;
    private final HeaderView toolbar;

    PhoneVerifyViewImpl(VerifyBinding binding) {
        super(binding);
        this.binding = binding;
        toolbar = new HeaderView(binding.toolbarVerify);
        toolbar.setTitle(R.string.verify_phone_title);
    }

    @Override
    public void setSubmitListener(Consumer<PhoneNumberInput> listener) {
        // PhoneNumberInput takes the code first, then the phone.
        binding.buttonVerify.setOnClickListener(ViewListeners.clickListener(view -> listener.accept(
                new PhoneNumberInput(binding.textVerifyCode.getText(), binding.textVerifyPhone.getText()))));
    }

    @Override
    public void setBackListener(Runnable listener) {
        toolbar.setNavigationAction(listener);
    }

    @Override
    public void setCodeListener(Consumer<CharSequence> listener) {
        binding.textVerifySendSms.setOnClickListener(ViewListeners.clickListener(view -> {
            listener.accept(binding.textVerifyPhone.getText());
            // The countdown starts on every tap, after the listener has been handed the phone.
            binding.textVerifySendSms.start(60);
        }));
    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        binding.buttonVerify.setEnabled(enable);
    }

    @Override
    public void showError(String error) {
        binding.textVerifyError.setText(error);
    }

    @Override
    public void showMessage(String message) {
        showError(message);
    }

    @Override
    public void showLoading() {
        // Clears the old error and blocks another submit until hideLoading.
        binding.textVerifyError.setText(null);
        setSubmitEnabled(false);
    }

    @Override
    public void showPhoneError(String message) {
        // Phone errors share the single error line.
        showError(message);
    }

    @Override
    public void hideLoading() {
        setSubmitEnabled(true);
    }

    @Override
    public void onUnbind(Bundle state) {
        toolbar.release();
        binding.buttonVerify.setOnClickListener(null);
        binding.textVerifySendSms.setOnClickListener(null);
    }
}
