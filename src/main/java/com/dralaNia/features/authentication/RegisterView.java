package com.dralaNia.features.authentication;

import c.g.j.a;

import com.dralaNia.presentation.actions.BaseView;

public interface RegisterView extends BaseView {

    void setSubmitListener(a<RegisterForm> listener);

    void setBackListener(Runnable listener);

    void showLoading();

    void showUsernameError(String message);

    void clearErrors();

    void showPasswordError(String message);

    void showConfirmPasswordError(String message);

    void setRetryListener(Runnable listener);

    void setUsernameListener(a<CharSequence> listener);

    void showSuccess();

    void showError(String message);
}
