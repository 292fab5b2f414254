package com.dralaNia.features.authentication.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;

// Checks that the account exists and has a password reset code mailed to it.
public final class CheckAccountTask extends AccountTask<String> {
	private final ApiService apiService;

	public CheckAccountTask(AppExecutorsProvider executorsProvider, ApiService apiService) {
		super(executorsProvider);
		this.apiService = apiService;
	}

	public CheckAccountTask doOnStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public CheckAccountTask doOnSuccess(Consumer<String> callback) {
		valueCallback = callback;
		return this;
	}

	public CheckAccountTask doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	/**
	 * The address is checked before anything is mailed; on success the same address is passed to
	 * the callback.
	 */
	public void send(String email) {
		run(ApiService.ApiAction.SEND_MAIL, () -> {
			checkEmail(email, ErrorCode.EMPTY_EMAIL, ErrorCode.INVALID_EMAIL);
			apiService.sendMail(email);
			return email;
		});
	}
}
