package com.dralaNia.features.authentication;

import c.g.j.a;

import com.dralaNia.presentation.actions.BaseView;

public interface LoginView extends BaseView {

    void fillCredentials(String username, String password);

    void setLoginListener(a<LoginCredentials> listener);

    void setForgotPasswordListener(Runnable listener);

    void setRetryListener(Runnable listener);

    void showUsernameError(String message);

    void setUsernameListener(a<CharSequence> listener);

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
