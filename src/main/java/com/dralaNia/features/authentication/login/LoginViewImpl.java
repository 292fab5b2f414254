/*
 * Binds the login layout to LoginView. Each setter attaches a click listener that reads the inputs
 * at click time. A private mode switch swaps the input hints and shows or hides the SMS button.
 * All error-style messages land in one error text, and "loading" only disables the login button.
 */
package com.dralaNia.features.authentication.login;

import android.view.View;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.LoginBinding;
import com.dralaNia.features.authentication.LoginCredentials;
import com.dralaNia.features.authentication.LoginView;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.listeners.ViewListeners;

// The login form: an e-mail account and its password, or a phone and the SMS code sent to it.
final class LoginViewImpl extends BasePresenter implements LoginView {
    private final LoginBinding binding;
    /**
     * Starts as a no-op because the constructor switches the mode before the fragment has set a
     * listener.
     */
    private Runnable phoneLoginListener = () -> {};

    LoginViewImpl(LoginBinding binding) {
        super(binding);
        this.binding = binding;
        binding.phoneLoginButton.setOnClickListener(ViewListeners.clickListener(view -> setPhoneMode(true)));
        binding.emailLoginButton.setOnClickListener(ViewListeners.clickListener(view -> setPhoneMode(false)));
        // The form always opens in account mode. If the layout made the SMS button visible, this
        // call counts as a change, but it reaches only the no-op listener.
        setPhoneMode(false);
    }

    private void setPhoneMode(boolean phone) {
        // Compared before the visibility is set, so a repeated tap on the same mode button reports
        // no change. Example: in account mode the button is GONE; switching to phone asks for
        // VISIBLE, so changed is true and the listener runs once.
        boolean changed = binding.smsButton.getVisibility() != (phone ? View.VISIBLE : View.GONE);
        binding.smsButton.setVisibility(phone ? View.VISIBLE : View.GONE);
        binding.accountInput.setHint(phone ? R.string.login_hint_phone : R.string.login_hint_account);
        binding.passwordInput.setHint(phone ? R.string.login_hint_sms : R.string.login_hint_password);
        if (changed) {
            phoneLoginListener.run();
        }
    }

    @Override
    public void fillCredentials(String username, String password) {
        binding.accountInput.setText(username);
        binding.passwordInput.setText(password);
    }

    @Override
    public void setLoginListener(Consumer<LoginCredentials> listener) {
        // Both texts are read when the button is tapped, not when the listener is set.
        binding.loginButton.setOnClickListener(ViewListeners.clickListener(view ->
                listener.accept(new LoginCredentials(binding.accountInput.getText(), binding.passwordInput.getText()))));
    }

    @Override
    public void setForgotPasswordListener(Runnable listener) {
        binding.forgetPasswordText.setOnClickListener(ViewListeners.clickListener(view -> listener.run()));
    }

    @Override
    public void setRetryListener(Runnable listener) {
        binding.errorText.setOnClickListener(ViewListeners.clickListener(view -> listener.run()));
    }

    /**
     * Username, password, general and plain messages all share errorText, so the latest one
     * replaces any earlier one.
     */
    @Override
    public void showUsernameError(String message) {
        showError(message);
    }

    @Override
    public void setUsernameListener(Consumer<CharSequence> listener) {
        binding.smsButton.setOnClickListener(ViewListeners.clickListener(view -> {
            // The listener gets the account input as it stands at the tap, before the button's
            // start(60) call.
            listener.accept(binding.accountInput.getText());
            binding.smsButton.start(60);
        }));
    }

    @Override
    public void showError(String message) {
        binding.errorText.setText(message);
    }

    @Override
    public void showMessage(String message) {
        showError(message);
    }

    @Override
    public void showLoading() {
        // Disabling the login button is the whole loading state, which blocks a second submit
        // while a request runs.
        binding.loginButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        binding.loginButton.setEnabled(true);
    }

    @Override
    public void setRegisterListener(Runnable listener) {
        binding.registerButton.setOnClickListener(ViewListeners.clickListener(view -> listener.run()));
    }

    // Runs when the form switches between the e-mail and the phone login.
    @Override
    public void setPhoneLoginListener(Runnable listener) {
        phoneLoginListener = listener;
    }

    @Override
    public void setGuestLoginListener(Runnable listener) {
        binding.quickRegisterButton.setOnClickListener(ViewListeners.clickListener(view -> listener.run()));
    }

    @Override
    public void clearErrors() {
        // Setting null empties the error text.
        binding.errorText.setText(null);
    }

    @Override
    public void showPasswordError(String message) {
        showError(message);
    }

    @Override
    public void dismissDialog() {
        // This class shows no dialog of its own; dismissing only re-enables the login button.
        hideLoading();
    }

    @Override
    public void setExitListener(Runnable listener) {
        binding.closeImage.setOnClickListener(ViewListeners.clickListener(view -> listener.run()));
    }
}
