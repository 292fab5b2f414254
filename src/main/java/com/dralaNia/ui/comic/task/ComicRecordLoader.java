package com.dralaNia.ui.comic.task;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicListObj;
import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.RequestTask;

// Loads a page of the comics the user has read, the last read first.
public final class ComicRecordLoader extends RequestTask<ComicListObj> {
	private final ApiService apiService;
	private final UserSession session;

	public ComicRecordLoader(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	/**
	 * Each setter replaces the handler of its kind and returns this, so a later call overrides an
	 * earlier one.
	 */
	public ComicRecordLoader onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public ComicRecordLoader onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public ComicRecordLoader onPage(Consumer<ComicListObj> callback) {
		valueCallback = callback;
		return this;
	}

	public ComicRecordLoader onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void execute(int page, int pageSize) {
		// page and pageSize go to the server unchanged. The user id and token are read when the
		// request runs, not when execute is called.
		run(ApiService.ApiAction.LOAD_COMIC_RECORDS, () -> apiService.getComicRecords(session.getUserId(), session.getToken(), page, pageSize));
	}
}
