package com.dralaNia.features.authentication.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.AppSettings;
import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.utils.StringUtils;

// Registers an account (an e-mail address) with a nickname and a password.
public final class RegisterTask extends AccountTask<Object> {
	private final ApiService apiService;
	private final AppSettings settings;

	public RegisterTask(AppExecutorsProvider executorsProvider, ApiService apiService, AppSettings settings) {
		super(executorsProvider);
		this.apiService = apiService;
		this.settings = settings;
	}

	public RegisterTask doOnLoading(Runnable task) {
		startHandler = task;
		return this;
	}

	/**
	 * The task's value is dropped; the callback only learns that registration succeeded.
	 */
	public RegisterTask doOnRegistered(Runnable callback) {
		valueCallback = value -> callback.run();
		return this;
	}

	public RegisterTask doOnFailure(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void register(String account, String nickname, String password, String confirmPassword) {
		// Checks run in field order (account, nickname, then the password pair), so the first
		// wrong field is reported. Unlike the login tasks, nothing is written to the session.
		run(ApiService.ApiAction.REGISTER, () -> {
			checkEmail(account, ErrorCode.EMPTY_ACCOUNT, ErrorCode.INVALID_ACCOUNT);
			require(!StringUtils.isEmpty(nickname), ErrorCode.EMPTY_NICKNAME);
			checkNewPassword(password, confirmPassword, ErrorCode.EMPTY_PWD);
			apiService.register(account, nickname, password);
			// The account is the task's value, though doOnRegistered drops it.
			return account;
		});
	}
}
