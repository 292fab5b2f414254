package com.dralaNia.ui.comics.presenters;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicListObj;
import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.RequestTask;

// Searches the comics by a word in their title or by one of their tags, a page at a time.
public final class SearchPresenter extends RequestTask<ComicListObj> {
	/**
	 * The names are sent as the search type ("TITLE" or "TAG"), and the order matches the search
	 * spinner. Renaming or reordering them changes both.
	 */
	public enum Type {
		TITLE, TAG
	}

	private final ApiService apiService;

	public SearchPresenter(AppExecutorsProvider executorsProvider, ApiService apiService) {
		super(executorsProvider);
		this.apiService = apiService;
	}

	public SearchPresenter onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public SearchPresenter onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public SearchPresenter onSuccess(Consumer<ComicListObj> callback) {
		valueCallback = callback;
		return this;
	}

	public SearchPresenter onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void load(int page, int pageSize, Type type, String keyword) {
		// page, pageSize and keyword go to the server as given, with no user id or token.
		run(ApiService.ApiAction.SEARCH_COMICS, () -> apiService.searchComics(type.name(), keyword, page, pageSize));
	}
}
