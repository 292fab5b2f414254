package com.dralaNia.pages.promotion;

import androidx.core.util.Consumer;

import com.dralaNia.presentation.actions.LoginView;

/** The withdrawal form: the QQ, the bank account and its place. */
public interface PromotionWithdrawView extends LoginView {

    void setLoading(boolean loading);

    void showDialog(String message, Runnable action);

    void showWithdrawError();

    void setNavigationAction(Runnable action);

    void setSubmitListener(Consumer<WithdrawForm> listener);
}
