package com.dralaNia.ui.comics.presenters;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicHotTagObj;
import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.RequestTask;

// Loads the tags most searched for.
public final class HotTagsLoader extends RequestTask<ComicHotTagObj> {
	/**
	 * Unlike the loaders tied to a user, this one holds no UserSession, so the request carries no
	 * user id or token.
	 */
	private final ApiService apiService;

	public HotTagsLoader(AppExecutorsProvider executorsProvider, ApiService apiService) {
		super(executorsProvider);
		this.apiService = apiService;
	}

	/**
	 * Each setter replaces the handler of its kind and returns this for chaining.
	 */
	public HotTagsLoader onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public HotTagsLoader onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public HotTagsLoader onSuccess(Consumer<ComicHotTagObj> callback) {
		valueCallback = callback;
		return this;
	}

	public HotTagsLoader onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void load() {
		run(ApiService.ApiAction.LOAD_COMIC_HOT_TAGS, apiService::getComicHotTags);
	}
}
