package com.dralaNia.movietasks;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Movie;
import com.dralaNia.model.Paging;
import com.dralaNia.model.RankingType;
import com.dralaNia.presentation.observers.RequestTask;

// Loads a page of movies: an actor's, a category's, a channel's or a source's, a ranking, or a keyword search.
public final class MoviesPresenter extends RequestTask<Paging<Movie>> {
	public enum ListType {
		ACTOR, CATEGORY, CHANNEL, SOURCE
	}

	private final ApiService apiService;

	public MoviesPresenter(AppExecutorsProvider executorsProvider, ApiService apiService) {
		super(executorsProvider);
		this.apiService = apiService;
	}

	public MoviesPresenter doOnStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public MoviesPresenter doOnFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public MoviesPresenter doOnSuccess(Consumer<Paging<Movie>> callback) {
		valueCallback = callback;
		return this;
	}

	public MoviesPresenter doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	/**
	 * The type is sent by its enum name, for example CATEGORY, and id is that list's key. All
	 * three loads report errors under LOAD_MOVIES.
	 */
	public void loadPage(ListType type, int id, int page, int pageSize) {
		run(ApiService.ApiAction.LOAD_MOVIES, () -> apiService.getMovies(type.name(), id, page, pageSize));
	}

	/**
	 * Rankings are requested without a page or page size.
	 */
	public void loadRanking(RankingType rankingType) {
		run(ApiService.ApiAction.LOAD_MOVIES, () -> apiService.getRankingMovies(rankingType.getValue()));
	}

	/**
	 * Mind the order: page and pageSize come before query here, but after it in searchMovies.
	 */
	public void load(int page, int pageSize, String query) {
		run(ApiService.ApiAction.LOAD_MOVIES, () -> apiService.searchMovies(query, page, pageSize));
	}
}
