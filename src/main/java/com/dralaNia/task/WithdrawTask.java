package com.dralaNia.task;

import androidx.core.util.Consumer;

import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorException;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.utils.StringUtils;
import com.dralaNia.data.UserSession;
import com.dralaNia.api.ApiService;

public final class WithdrawTask extends BaseObservable<ObserverCallback> {
    private Consumer<String> withdrawResultCallback = BaseObservable.emptyHandler();
    private final ObserverCallback eventListener = this::dispatch;
    private final ApiService service;
    private final UserSession userSession;

    public WithdrawTask(AppExecutorsProvider appExecutorsProvider, ApiService service, UserSession userSession) {
        super(appExecutorsProvider);

        this.service = service;
        this.userSession = userSession;
    }

    private void withdraw(int withdrawKind, String accountNumber, String paypal, String nodSkrill, String skrill, String comment, String company, String firstName) {
        try {
            dispatchEvent(new ObservableEvent.EmptyEvent());
            String result = submitWithdraw(withdrawKind, accountNumber, paypal, nodSkrill, skrill, comment, company,firstName);
            dispatchEvent(new ObservableEvent.ValueEvent<>(result));
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo(e, ApiService.ApiAction.WITHDRAW);

            if (errorInfo.isUnauthorized())
                userSession.logout();

            dispatchEvent(new ObservableEvent.ResultEvent(errorInfo));
        } finally {
            dispatchEvent(new ObservableEvent.LoadingEvent());
        }
    }

    private void dispatch(ObservableEvent event) {
        if (event instanceof ObservableEvent.EmptyEvent) {
            primaryTask.run();
        } else if (event instanceof ObservableEvent.LoadingEvent) {
            secondaryTask.run();
        } else if (event instanceof ObservableEvent.ValueEvent) {
            withdrawResultCallback.accept(((ObservableEvent.ValueEvent<String>) event).value);
        } else if (event instanceof ObservableEvent.ResultEvent) {
            resultHandler.accept(((ObservableEvent.ResultEvent) event).result);
        }
    }

    public void start(int withdrawKind, String accountNumber, String paypal, String nodSkrill, String skrill, String comment, String company, String firstName) {
        addObserver(eventListener);
        runOnDiskThread(() -> withdraw(withdrawKind, accountNumber, paypal, nodSkrill, skrill, comment, company, firstName));
    }

    public String submitWithdraw(int atTime, String lastName, String batchId, String winAmount, String pin, String idCard, String address, String accountName) throws Exception {
        if (StringUtils.isEmpty(lastName) || StringUtils.isEmpty(batchId) || StringUtils.isEmpty(winAmount) || StringUtils.isEmpty(pin) || StringUtils.isEmpty(idCard) || StringUtils.isEmpty(address) || StringUtils.isEmpty(accountName)) {
            throw new ErrorException(ErrorCode.EMPTY_WITHDRAW_ANY);
        }

        return service.requestWithdraw(userSession.getUserId(), userSession.getToken(), atTime, lastName, batchId, winAmount, pin, idCard, address, accountName);
    }

    public WithdrawTask setErrorHandler(Consumer<ErrorInfo> cb) {
        resultHandler = cb;
        return this;
    }

    public WithdrawTask setCompletionHandler(Runnable runnable) {
        secondaryTask = runnable;
        return this;
    }

    public WithdrawTask setStartHandler(Runnable runnable) {
        primaryTask = runnable;
        return this;
    }

    public WithdrawTask setResultCallback(Consumer<String> cb) {
        withdrawResultCallback = cb;
        return this;
    }

}
