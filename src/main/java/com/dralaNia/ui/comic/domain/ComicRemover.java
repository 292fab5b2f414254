package com.dralaNia.ui.comic.domain;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicRemoveFavoriteResultObj;
import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.RequestTask;

// Removes a comic from the user's favourites.
public final class ComicRemover extends RequestTask<ComicRemoveFavoriteResultObj> {
	private final ApiService apiService;
	private final UserSession session;

	public ComicRemover(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	/**
	 * Each setter overwrites the handler of its kind and returns this for chaining. Only the last
	 * one set is called.
	 */
	public ComicRemover doOnStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public ComicRemover doOnFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public ComicRemover doOnSuccess(Consumer<ComicRemoveFavoriteResultObj> callback) {
		valueCallback = callback;
		return this;
	}

	public ComicRemover doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void execute(int comicId) {
		// The user id and token are read inside the request when it runs, so they belong to
		// whoever is signed in at that moment.
		run(ApiService.ApiAction.REMOVE_FAVORITE_COMIC, () -> apiService.removeComicFavorite(session.getUserId(), session.getToken(), comicId));
	}
}
