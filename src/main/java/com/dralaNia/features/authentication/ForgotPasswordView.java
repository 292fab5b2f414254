package com.dralaNia.features.authentication;

import c.g.j.a;

import com.dralaNia.presentation.actions.BaseView;

public interface ForgotPasswordView extends BaseView {

    void showCodeError(String message);

    void setBackListener(Runnable listener);

    void setSubmitListener(a<ForgotPasswordForm> listener);

    void showError(String message);

    void showSuccess();
}
