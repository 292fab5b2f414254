package com.dralaNia.features.authentication.presenter;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.features.authentication.task.AccountTask;
import com.dralaNia.model.User;

// Changes the signed-in user's password; the server then ends all of the user's sessions.
public final class PasswordPresenter extends AccountTask<Object> {
	private final ApiService apiService;
	private final UserSession session;

	public PasswordPresenter(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	public PasswordPresenter onSuccess(Runnable callback) {
		// The returned password is dropped; callers only learn that the change succeeded.
		valueCallback = value -> callback.run();
		return this;
	}

	public PasswordPresenter onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void execute(String newPassword, String confirmPassword) {
		run(ApiService.ApiAction.CHANGE_PASSWORD, () -> {
			// The input is checked before the user is read and before the request is sent.
			checkNewPassword(newPassword, confirmPassword, ErrorCode.EMPTY_NEW_PWD);
			User user = requireUser(session.getUser());
			apiService.changePassword(user.id, user.token, newPassword);
			// The value only triggers the success callback.
			return newPassword;
		});
	}
}
