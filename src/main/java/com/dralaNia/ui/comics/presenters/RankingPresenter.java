package com.dralaNia.ui.comics.presenters;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicListObj;
import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.RankingType;
import com.dralaNia.presentation.observers.RequestTask;

// Loads the comics ranked by favourites or by reads.
public final class RankingPresenter extends RequestTask<ComicListObj> {
	private final ApiService apiService;

	public RankingPresenter(AppExecutorsProvider executorsProvider, ApiService apiService) {
		super(executorsProvider);
		this.apiService = apiService;
	}

	/**
	 * Each setter replaces the handler of its kind and returns this, so only the last one set is
	 * called.
	 */
	public RankingPresenter onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public RankingPresenter onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public RankingPresenter onSuccess(Consumer<ComicListObj> callback) {
		valueCallback = callback;
		return this;
	}

	public RankingPresenter onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void load(RankingType rankingType) {
		// Only rankingType.getValue() is sent, not the enum name, and no user id or token goes
		// with it.
		run(ApiService.ApiAction.LOAD_COMIC_RANKING, () -> apiService.getComicRanking(rankingType.getValue()));
	}
}
