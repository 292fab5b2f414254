package com.dralaNia.ui.promotion.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Promotion;
import com.dralaNia.presentation.observers.RequestTask;

import java.util.List;

// Loads the user's promotions.
public final class GetPromotionListTask extends RequestTask<List<Promotion>> {
	private final ApiService apiService;
	private final UserSession session;

	public GetPromotionListTask(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	public GetPromotionListTask onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public GetPromotionListTask onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public GetPromotionListTask onSuccess(Consumer<List<Promotion>> callback) {
		valueCallback = callback;
		return this;
	}

	public GetPromotionListTask onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	/**
	 * The session's user id and token are read when the request runs, not when the task was built,
	 * so a later login is picked up.
	 */
	public void load() {
		run(ApiService.ApiAction.LOAD_PROMOTION_LIST, () -> apiService.getPromotionList(session.getUserId(), session.getToken()));
	}
}
