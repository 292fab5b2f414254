package com.dralaNia.ui.comic.domain;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicListObj;
import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.RequestTask;

// Adds a comic to the user's favourites.
public final class ComicFavoriteLoader extends RequestTask<ComicListObj> {
	private final ApiService apiService;
	private final UserSession session;

	public ComicFavoriteLoader(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	/**
	 * Each setter overwrites the handler of its kind and returns this. Setting one twice keeps
	 * only the second.
	 */
	public ComicFavoriteLoader doOnStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public ComicFavoriteLoader doOnFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public ComicFavoriteLoader doOnSuccess(Consumer<ComicListObj> callback) {
		valueCallback = callback;
		return this;
	}

	public ComicFavoriteLoader doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void execute(int comicId) {
		// The success callback gets a ComicListObj. The user id and token are read when the
		// request runs, not when execute is called.
		run(ApiService.ApiAction.ADD_FAVORITE_COMIC, () -> apiService.addComicFavorite(session.getUserId(), session.getToken(), comicId));
	}
}
