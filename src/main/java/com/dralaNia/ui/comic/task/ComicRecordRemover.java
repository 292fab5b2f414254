package com.dralaNia.ui.comic.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.RequestTask;

// Removes a comic from the user's reading history; gives back the comic's id.
public final class ComicRecordRemover extends RequestTask<Integer> {
	private final ApiService apiService;
	private final UserSession session;

	public ComicRecordRemover(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	/**
	 * Each setter replaces the handler of its kind and returns this, so the last call wins.
	 */
	public ComicRecordRemover onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public ComicRecordRemover onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public ComicRecordRemover onRemoved(Consumer<Integer> callback) {
		valueCallback = callback;
		return this;
	}

	public ComicRecordRemover onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void execute(int comicId) {
		run(ApiService.ApiAction.REMOVE_COMIC_RECORD, () -> {
			// The call's own result is not used. The callback gets comicId instead, so the caller
			// can tell which record was removed.
			apiService.removeComicRecord(session.getUserId(), session.getToken(), comicId);
			return comicId;
		});
	}
}
