package com.dralaNia.features.authentication;

import androidx.core.util.Consumer;

import com.dralaNia.presentation.actions.MvpView;

public interface RegisterView extends MvpView {

    void setNavigationAction(Runnable action);

    void setOnSubmit(Consumer<RegisterForm> consumer);

    void showErrorText(String message);

    void clearMessage();
}
