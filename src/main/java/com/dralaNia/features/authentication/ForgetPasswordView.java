/*
 * The forget-password screen's view contract. The controller registers one consumer for the e-mail
 * submit and one for the reset form. It then calls back to show results as field text, failure
 * text or dialogs.
 */
package com.dralaNia.features.authentication;

import androidx.core.util.Consumer;

import com.dralaNia.presentation.actions.LoginView;

public interface ForgetPasswordView extends LoginView {

    void setNavigationAction(Runnable action);

    void setSubmitListenerForEmail(Consumer<CharSequence> consumer);

    void clearEmailField();

    void setSubmitListener(Consumer<ResetPasswordForm> consumer);

    void showResetSuccessDialog(Runnable action);

    void resetFields();

    void showEmailText(String message);

    void showEmailSentDialog();

    void showEmailError(String message);

    void showResetErrorText(String message);

    void showResetFailure(String message);
}
