package com.dralaNia.features.authentication.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.User;

// Creates a guest ("quick") account and logs in with it; it can be bound to a real account later.
public final class GuestLoginTask extends AccountTask<User> {
	private final ApiService apiService;
	private final UserSession session;
	private final AppSettings settings;

	public GuestLoginTask(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session, AppSettings settings) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
		this.settings = settings;
	}

	/**
	 * Only one success callback is kept; a later call replaces the earlier one, and the setter
	 * returns this so calls chain.
	 */
	public GuestLoginTask doOnSuccess(Consumer<User> callback) {
		valueCallback = callback;
		return this;
	}

	public GuestLoginTask doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void login() {
		run(ApiService.ApiAction.GUEST_LOGIN, () -> {
			User user = apiService.guestLogin();
			// The new guest user goes into the session before it is returned as the task's value.
			session.setUser(user);
			return user;
		});
	}
}
