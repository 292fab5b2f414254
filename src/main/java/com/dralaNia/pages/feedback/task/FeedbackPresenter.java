package com.dralaNia.pages.feedback.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Feedback;
import com.dralaNia.model.Paging;
import com.dralaNia.presentation.observers.RequestTask;

// Loads a page of the questions the user sent to the customer service.
public final class FeedbackPresenter extends RequestTask<Paging<Feedback>> {
	private final ApiService apiService;
	private final UserSession session;

	public FeedbackPresenter(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	/**
	 * These are the same four handlers as in the other tasks under other names: start, finish,
	 * value and error.
	 */
	public FeedbackPresenter setStartHandler(Runnable task) {
		startHandler = task;
		return this;
	}

	public FeedbackPresenter setCompletionHandler(Runnable task) {
		finishHandler = task;
		return this;
	}

	public FeedbackPresenter setResultCallback(Consumer<Paging<Feedback>> callback) {
		valueCallback = callback;
		return this;
	}

	public FeedbackPresenter setErrorHandler(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void start(int page, int pageSize) {
		// The user id and token are read when the request runs; page and pageSize go to the server
		// unchanged.
		run(ApiService.ApiAction.LOAD_FEEDBACKS, () -> apiService.getFeedbacks(session.getUserId(), session.getToken(), page, pageSize));
	}
}
