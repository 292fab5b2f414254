package com.dralaNia.features.authentication.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.User;
import com.dralaNia.utils.StringUtils;

// Logs in with the account (an e-mail address) and password, and keeps the user in the session.
public final class LoginTask extends AccountTask<User> {
	private final ApiService apiService;
	private final UserSession session;
	private final AppSettings settings;

	public LoginTask(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session, AppSettings settings) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
		this.settings = settings;
	}

	public LoginTask doOnSuccess(Consumer<User> callback) {
		valueCallback = callback;
		return this;
	}

	public LoginTask doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void login(String account, String password) {
		// The account is checked before the password, so with both wrong the account's error code
		// is the one reported, and the API is reached only when both pass.
		run(ApiService.ApiAction.LOGIN, () -> {
			checkEmail(account, ErrorCode.EMPTY_ACCOUNT, ErrorCode.INVALID_ACCOUNT);
			require(!StringUtils.isEmpty(password), ErrorCode.EMPTY_PWD);
			User user = apiService.login(account, password);
			// Stored before being returned, so the session already holds the user when the task's
			// value is delivered.
			session.setUser(user);
			return user;
		});
	}
}
