package com.dralaNia.ui.comic.comictasks;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicListObj;
import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.RequestTask;

// Loads a page of the user's favourite comics.
public final class ComicListLoader extends RequestTask<ComicListObj> {
	private final ApiService apiService;
	private final UserSession session;

	public ComicListLoader(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	/**
	 * Each setter replaces the handler of its kind held by RequestTask and returns this for
	 * chaining, so the last call wins.
	 */
	public ComicListLoader onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public ComicListLoader onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public ComicListLoader onPage(Consumer<ComicListObj> callback) {
		valueCallback = callback;
		return this;
	}

	public ComicListLoader onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void execute(int page, int pageSize) {
		// The user id and token are read inside the request when it runs, not when execute is
		// called. page and pageSize go to the server as given.
		run(ApiService.ApiAction.LOAD_FAVORITE_COMICS, () -> apiService.getFavoriteComics(session.getUserId(), session.getToken(), page, pageSize));
	}
}
