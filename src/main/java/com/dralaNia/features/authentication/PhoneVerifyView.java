package com.dralaNia.features.authentication;

import c.g.j.a;

import com.dralaNia.presentation.actions.BaseView;

public interface PhoneVerifyView extends BaseView {

    void setSubmitListener(a<PhoneNumberInput> listener);

    void setBackListener(Runnable listener);

    void setCodeListener(a<CharSequence> value);

    void setSubmitEnabled(boolean enable);

    void showError(String error);

    void showLoading();

    void showPhoneError(String message);

    void hideLoading();
}
