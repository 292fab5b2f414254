package com.dralaNia.features.authentication.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.User;

// Loads the signed-in user from the session; "NotLogin" when there is none.
public final class LoadUserTask extends AccountTask<User> {
	private final UserSession session;

	public LoadUserTask(AppExecutorsProvider executorsProvider, UserSession session) {
		super(executorsProvider);
		this.session = session;
	}

	/**
	 * Each setter keeps a single handler and returns this so they chain; a second call replaces
	 * the first.
	 */
	public LoadUserTask onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public LoadUserTask onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public LoadUserTask onSuccess(Consumer<User> callback) {
		valueCallback = callback;
		return this;
	}

	public LoadUserTask onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void start() {
		// Reads only the session and makes no API call; requireUser decides between the task's
		// value and its error.
		run(ApiService.ApiAction.LOAD_USER, () -> requireUser(session.getUser()));
	}
}
