/*
 * Contract for the login screen: the presenter registers listeners for login, username edits,
 * retry, registration, phone, guest, forgot password and exit, and drives loading, dialog and
 * error states.
 */
package com.dralaNia.features.authentication;

import androidx.core.util.Consumer;


/**
 * Shares its simple name with the interface it extends, so the parent must stay fully qualified.
 */
public interface LoginView extends com.dralaNia.presentation.actions.LoginView {

    void fillCredentials(String username, String password);

    void setLoginListener(Consumer<LoginCredentials> listener);

    void setForgotPasswordListener(Runnable listener);

    void setRetryListener(Runnable listener);

    void showUsernameError(String message);

    void setUsernameListener(Consumer<CharSequence> listener);

    void showError(String message);

    void showLoading();

    void setRegisterListener(Runnable listener);

    void setPhoneLoginListener(Runnable listener);

    void setGuestLoginListener(Runnable listener);

    void hideLoading();

    void clearErrors();

    void showPasswordError(String message);

    void dismissDialog();

    void setExitListener(Runnable listener);
}
