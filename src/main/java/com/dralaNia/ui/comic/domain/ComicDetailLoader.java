package com.dralaNia.ui.comic.domain;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicDetail;
import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.RequestTask;

// Loads a comic with its chapters and tags, and whether the user keeps it among the favourites.
public final class ComicDetailLoader extends RequestTask<ComicDetail> {
	private final ApiService apiService;
	private final UserSession session;

	public ComicDetailLoader(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	/**
	 * Each doOn setter replaces the earlier handler of its kind and returns this, so only the last
	 * one of each kind is called.
	 */
	public ComicDetailLoader doOnStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public ComicDetailLoader doOnFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public ComicDetailLoader doOnSuccess(Consumer<ComicDetail> callback) {
		valueCallback = callback;
		return this;
	}

	public ComicDetailLoader doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void execute(int comicId) {
		// The user id and token are read when the request runs rather than when execute is called.
		// comicId is fixed at the call.
		run(ApiService.ApiAction.LOAD_COMIC, () -> apiService.getComicDetail(session.getUserId(), session.getToken(), comicId));
	}
}
