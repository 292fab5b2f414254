/*
 * Contract for the phone verification screen: submissions carry a PhoneNumberInput, the submit
 * control can be enabled or disabled, and loading, phone-field and general errors are shown
 * separately.
 */
package com.dralaNia.features.authentication;

import androidx.core.util.Consumer;

import com.dralaNia.presentation.actions.LoginView;

public interface PhoneVerifyView extends LoginView {

    void setSubmitListener(Consumer<PhoneNumberInput> listener);

    void setBackListener(Runnable listener);

    void setCodeListener(Consumer<CharSequence> value);

    void setSubmitEnabled(boolean enable);

    void showError(String error);

    void showLoading();

    void showPhoneError(String message);

    void hideLoading();
}
