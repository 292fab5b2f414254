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

// Logs in with a phone number and the SMS code sent to it, and keeps the user in the session.
public final class QuickLoginTask extends AccountTask<User> {
	private final ApiService apiService;
	private final UserSession session;
	private final AppSettings settings;

	public QuickLoginTask(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session, AppSettings settings) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
		this.settings = settings;
	}

	public QuickLoginTask doOnSuccess(Consumer<User> callback) {
		valueCallback = callback;
		return this;
	}

	public QuickLoginTask doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void login(String phone, String code) {
		// The phone is checked before the code, so with both empty EMPTY_PHONE is reported; only
		// emptiness is checked here, not format or length.
		run(ApiService.ApiAction.QUICK_LOGIN, () -> {
			require(!StringUtils.isEmpty(phone), ErrorCode.EMPTY_PHONE);
			require(!StringUtils.isEmpty(code), ErrorCode.EMPTY_SMS);
			User user = apiService.quickLogin(phone, code);
			// Stored before being returned, so the session already holds the user when the task's
			// value is delivered.
			session.setUser(user);
			return user;
		});
	}
}
