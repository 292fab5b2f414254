/*
 * Contract for the registration screen: a navigation action, submission as a RegisterForm, and an
 * error text plus a method to clear messages.
 */
package com.dralaNia.features.authentication;

import androidx.core.util.Consumer;

import com.dralaNia.presentation.actions.LoginView;

public interface RegisterView extends LoginView {

    void setNavigationAction(Runnable action);

    void setOnSubmit(Consumer<RegisterForm> consumer);

    void showErrorText(String message);

    void clearMessage();
}
