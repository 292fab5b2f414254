package com.dralaNia.features.authentication.task;

import android.util.Patterns;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorException;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.error.JsonException;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.User;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.utils.StringUtils;

import java.util.concurrent.Callable;

/**
 * The base of the account tasks: one request run off the main thread, its start, value, error and end
 * reported on the main thread; the input is checked before anything is sent.
 */
public abstract class AccountTask<T> extends BaseObservable<ObserverCallback> {
	protected Consumer<T> valueCallback = BaseObservable.emptyHandler();
	private final ObserverCallback stateListener = this::onStateChanged;

	protected AccountTask(AppExecutorsProvider executorsProvider) {
		super(executorsProvider);
	}

	private void onStateChanged(ObservableEvent event) {
		if (event instanceof EmptyEvent) {
			primaryTask.run();
		} else if (event instanceof LoadingEvent) {
			secondaryTask.run();
		} else if (event instanceof ValueEvent) {
			valueCallback.accept(((ValueEvent<T>) event).value);
		} else if (event instanceof ResultEvent) {
			resultHandler.accept(((ResultEvent) event).result);
		}
	}

	protected void run(ApiService.ApiAction action, Callable<T> request) {
		addObserver(stateListener);
		runOnDiskThread(() -> {
			try {
				dispatchEvent(new EmptyEvent());
				dispatchEvent(new ValueEvent<>(request.call()));
			} catch (Exception e) {
				dispatchEvent(new ResultEvent(new ErrorInfo(e, action)));
			} finally {
				dispatchEvent(new LoadingEvent());
			}
		});
	}

	public void cancel() {
		clearObservers();
	}

	protected static void require(boolean valid, ErrorCode mistake) throws ErrorException {
		if (!valid) {
			throw new ErrorException(mistake);
		}
	}

	protected static void checkEmail(String email, ErrorCode empty, ErrorCode invalid) throws ErrorException {
		require(!StringUtils.isEmpty(email), empty);
		require(Patterns.EMAIL_ADDRESS.matcher(email).matches(), invalid);
	}

	protected static void checkNewPassword(String password, String confirmPassword, ErrorCode empty) throws ErrorException {
		require(!StringUtils.isEmpty(password), empty);
		require(password.length() >= 6, ErrorCode.SHORT_PWD);
		require(password.equals(confirmPassword), ErrorCode.MISMATCH_PWD);
	}

	protected static User requireUser(User user) throws JsonException {
		if (user == null) {
			throw new JsonException("NotLogin");
		}
		return user;
	}
}
