/*
 * Contract for the change-password screen: submissions arrive as a PasswordPair, and showSuccess
 * receives the action to run for logging out.
 */
package com.dralaNia.features.authentication;

import androidx.core.util.Consumer;

import com.dralaNia.presentation.actions.LoginView;

public interface ChangePasswordView extends LoginView {

    void setBackListener(Runnable listener);

    void showError(String message);

    void setSubmitListener(Consumer<PasswordPair> listener);

    void showSuccess(Runnable onLogout);
}
