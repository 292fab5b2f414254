package com.comicapp.ui.comics.data;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicListObj;
import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.RequestTask;

// Loads a page of a channel's comics, all of them or only the serial (0) or the ended (1) ones.
public final class ComicLoader extends RequestTask<ComicListObj> {
	private final ApiService apiService;

	public ComicLoader(AppExecutorsProvider executorsProvider, ApiService apiService) {
		super(executorsProvider);
		this.apiService = apiService;
	}

	public ComicLoader onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public ComicLoader onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public ComicLoader onSuccess(Consumer<ComicListObj> callback) {
		valueCallback = callback;
		return this;
	}

	public ComicLoader onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	/**
	 * Loads every comic of the channel: -1 is passed as the filter.
	 */
	public void loadPage(int page, int type, int key, String tag) {
		loadPageFiltered(page, type, key, tag, -1);
	}

	/**
	 * filter is 0 for serial, 1 for ended, -1 for all. getComics takes its arguments in another
	 * order, with page last.
	 */
	public void loadPageFiltered(int page, int type, int key, String tag, int filter) {
		run(ApiService.ApiAction.LOAD_COMICS, () -> apiService.getComics(type, key, tag, filter, page));
	}
}
