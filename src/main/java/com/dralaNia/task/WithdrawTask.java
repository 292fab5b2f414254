/*
 * Submits a withdrawal request for the signed-in user in the background after checking that its
 * text fields are filled. It reports the server's string result, or the error, through chained
 * callbacks. start registers dispatch as an observer and schedules withdraw with the caller's
 * values. withdraw posts EmptyEvent, then ValueEvent with the result or ResultEvent with an
 * ErrorInfo tagged WITHDRAW, then LoadingEvent. dispatch turns these into startHandler,
 * withdrawResultCallback or errorHandler, and finishHandler. An unauthorized failure logs the
 * session out before the error is reported.
 */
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
    /**
     * Receives the string returned by requestWithdraw. It starts as the empty handler until
     * setResultCallback replaces it.
     */
    private Consumer<String> withdrawResultCallback = BaseObservable.emptyHandler();
    private final ObserverCallback eventListener = this::dispatch;
    private final ApiService service;
    private final UserSession userSession;

    public WithdrawTask(AppExecutorsProvider appExecutorsProvider, ApiService service, UserSession userSession) {
        super(appExecutorsProvider);

        this.service = service;
        this.userSession = userSession;
    }

    private void withdraw(int type, String qq, String bankName, String bankBranch, String bankUsername, String bankAccount, String province, String city) {
        try {
            dispatchEvent(new ObservableEvent.EmptyEvent());
            String result = submitWithdraw(type, qq, bankName, bankBranch, bankUsername, bankAccount, province,city);
            dispatchEvent(new ObservableEvent.ValueEvent<>(result));
        } catch (Exception e) {
            // Validation errors thrown by submitWithdraw land here too, so a missing field reaches
            // errorHandler by the same path as a failed request.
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
            startHandler.run();
        } else if (event instanceof ObservableEvent.LoadingEvent) {
            finishHandler.run();
        } else if (event instanceof ObservableEvent.ValueEvent) {
            withdrawResultCallback.accept(((ObservableEvent.ValueEvent<String>) event).value);
        } else if (event instanceof ObservableEvent.ResultEvent) {
            errorHandler.accept(((ObservableEvent.ResultEvent) event).result);
        }
    }

    /**
     * All eight values are captured by the lambda and passed through unchanged. Nothing is checked
     * until the background run reaches submitWithdraw.
     */
    public void start(int type, String qq, String bankName, String bankBranch, String bankUsername, String bankAccount, String province, String city) {
        addObserver(eventListener);
        runOnDiskThread(() -> withdraw(type, qq, bankName, bankBranch, bankUsername, bankAccount, province, city));
    }

    public String submitWithdraw(int type, String qq, String bankName, String bankBranch, String bankUsername, String bankAccount, String province, String city) throws Exception {
        // The seven string fields are checked before any request is made; type is not checked. For
        // example, if bankBranch is empty and every other field is filled, this throws
        // ErrorException with EMPTY_WITHDRAW_ANY. withdraw then posts EmptyEvent, ResultEvent and
        // LoadingEvent, and the service is never called.
        if (StringUtils.isEmpty(qq) || StringUtils.isEmpty(bankName) || StringUtils.isEmpty(bankBranch) || StringUtils.isEmpty(bankUsername) || StringUtils.isEmpty(bankAccount) || StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
            throw new ErrorException(ErrorCode.EMPTY_WITHDRAW_ANY);
        }

        // User id and token are read here, at submit time, and sent ahead of type and the seven
        // checked fields in this order.
        return service.requestWithdraw(userSession.getUserId(), userSession.getToken(), type, qq, bankName, bankBranch, bankUsername, bankAccount, province, city);
    }

    public WithdrawTask setErrorHandler(Consumer<ErrorInfo> cb) {
        errorHandler = cb;
        return this;
    }

    public WithdrawTask setCompletionHandler(Runnable runnable) {
        finishHandler = runnable;
        return this;
    }

    public WithdrawTask setStartHandler(Runnable runnable) {
        startHandler = runnable;
        return this;
    }

    public WithdrawTask setResultCallback(Consumer<String> cb) {
        withdrawResultCallback = cb;
        return this;
    }

}
