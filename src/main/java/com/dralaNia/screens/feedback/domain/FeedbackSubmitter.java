package com.dralaNia.screens.feedback.domain;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.FeedbackType;
import com.dralaNia.presentation.observers.RequestTask;

// Sends a question of a type to the customer service.
public final class FeedbackSubmitter extends RequestTask<Object> {
	private final ApiService apiService;
	private final UserSession session;

	public FeedbackSubmitter(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	public FeedbackSubmitter onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public FeedbackSubmitter onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	/**
	 * The value is not passed on; only completion is reported.
	 */
	public FeedbackSubmitter onSuccess(Runnable task) {
		valueCallback = value -> task.run();
		return this;
	}

	public FeedbackSubmitter onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void submit(FeedbackType type, String content) {
		// The user id and token are read when the request runs, and the type is sent by its id.
		run(ApiService.ApiAction.SUBMIT_FEEDBACK, () -> {
			apiService.submitFeedback(session.getUserId(), session.getToken(), type.id, content);
			// There is nothing to return; the null reaches valueCallback, which onSuccess ignores.
			return null;
		});
	}
}
