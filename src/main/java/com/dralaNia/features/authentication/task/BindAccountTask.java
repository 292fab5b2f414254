package com.dralaNia.features.authentication.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.User;
import com.dralaNia.utils.StringUtils;

// Turns the guest user into a real account: an e-mail address (proved by the code mailed to it) and a password.
public final class BindAccountTask extends AccountTask<User> {
	private final ApiService apiService;
	private final UserSession session;

	public BindAccountTask(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	public BindAccountTask doOnSuccess(Consumer<User> callback) {
		valueCallback = callback;
		return this;
	}

	public BindAccountTask doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void bind(String account, String code, String password, String confirmPassword) {
		run(ApiService.ApiAction.BIND_ACCOUNT, () -> {
			// Checked in this order, so an empty e-mail is reported before an empty code or
			// password.
			checkEmail(account, ErrorCode.EMPTY_ACCOUNT, ErrorCode.INVALID_ACCOUNT);
			require(!StringUtils.isEmpty(code), ErrorCode.EMPTY_CODE);
			checkNewPassword(password, confirmPassword, ErrorCode.EMPTY_PWD);
			User user = requireUser(session.getUser());
			// The server returns the bound user, which replaces the guest user in the session
			// before it reaches the callback.
			user = apiService.bindAccount(user.id, user.token, account, code, password);
			session.setUser(user);
			return user;
		});
	}
}
