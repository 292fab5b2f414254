package com.dralaNia.features.authentication.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.utils.StringUtils;

// Sets a new password with the code mailed to the account.
public final class ResetPasswordTask extends AccountTask<Object> {
	private final ApiService apiService;

	public ResetPasswordTask(AppExecutorsProvider executorsProvider, ApiService apiService) {
		super(executorsProvider);
		this.apiService = apiService;
	}

	public ResetPasswordTask doOnStart(Runnable task) {
		startHandler = task;
		return this;
	}

	/**
	 * The callback gets no value; the returned e-mail is dropped.
	 */
	public ResetPasswordTask doOnSuccess(Runnable callback) {
		valueCallback = value -> callback.run();
		return this;
	}

	public ResetPasswordTask doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void resetPassword(String email, String code, String password, String confirmPassword) {
		// Only the code and the new password pair are checked here; the e-mail goes to the API as
		// given. The code is checked first, so its error wins when both are wrong.
		run(ApiService.ApiAction.RESET_PASSWORD, () -> {
			require(!StringUtils.isEmpty(code), ErrorCode.EMPTY_CODE);
			checkNewPassword(password, confirmPassword, ErrorCode.EMPTY_PWD);
			apiService.resetPassword(email, code, password);
			return email;
		});
	}
}
