package com.dralaNia.features.authentication;

import c.g.j.a;

import com.dralaNia.presentation.actions.BaseView;

public interface ChangePasswordView extends BaseView {

    void setBackListener(Runnable listener);

    void showError(String message);

    void setSubmitListener(a<PasswordPair> listener);

    void showSuccess(Runnable onLogout);
}
