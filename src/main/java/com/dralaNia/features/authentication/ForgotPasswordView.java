/*
 * Contract for the password-reset screen: the whole form is submitted as a ForgotPasswordForm,
 * code requests report a single CharSequence, and code errors have their own display method.
 */
package com.dralaNia.features.authentication;

import androidx.core.util.Consumer;

import com.dralaNia.presentation.actions.LoginView;

public interface ForgotPasswordView extends LoginView {

    void showCodeError(String message);

    void setBackListener(Runnable listener);

    void setSubmitListener(Consumer<ForgotPasswordForm> listener);

    void setCodeListener(Consumer<CharSequence> listener);

    void showError(String message);

    void showSuccess();
}
