/*
 * Runs on the AccountTask base as the LOGOUT action. It sends the stored user's id and token to
 * the server, then clears the local session, and reports success to a plain Runnable.
 */
package com.dralaNia.features.authentication.presenter;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.features.authentication.task.AccountTask;
import com.dralaNia.model.User;

import timber.log.Timber;

// Logs out: the server ends the session's token, and the user leaves the app's session even when it cannot.
public final class LogoutPresenter extends AccountTask<Object> {
	private final ApiService apiService;
	private final UserSession session;

	public LogoutPresenter(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	public LogoutPresenter onSuccess(Runnable callback) {
		// Adapts the Runnable to the value callback; the value the task produces is ignored.
		valueCallback = value -> callback.run();
		return this;
	}

	public void execute() {
		run(ApiService.ApiAction.LOGOUT, () -> {
			User user = session.getUser();
			// Without a stored user there is no token to send, so only the local logout runs.
			if (user != null) {
				try {
					apiService.logout(user.id, user.token);
				} catch (Exception e) {
					// A failed server call is only logged as a warning and does not stop the local
					// logout below.
					Timber.w(e);
				}
			}
			session.logout();
			// The TRUE result is the value handed to the callback, which onSuccess's adapter
			// ignores.
			return Boolean.TRUE;
		});
	}
}
