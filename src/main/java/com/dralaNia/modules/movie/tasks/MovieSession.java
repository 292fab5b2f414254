package com.dralaNia.modules.movie.tasks;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.observers.RequestTask;

// Loads a movie's detail (with the signed-in user's favourite mark).
public final class MovieSession extends RequestTask<Movie> {
	private final ApiService apiService;
	private final UserSession session;
	private final DownloadDatabase database;

	public MovieSession(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session,
						DownloadDatabase database) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
		this.database = database;
	}

	/**
	 * Each setter replaces the single handler of its kind, so the last one set before load is the
	 * one used.
	 */
	public MovieSession onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public MovieSession onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public MovieSession onMovie(Consumer<Movie> callback) {
		valueCallback = callback;
		return this;
	}

	public MovieSession onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void load(int movieId, int sourceId) {
		// The user id and token are read when the request runs on the disk thread, not when load
		// is called.
		run(ApiService.ApiAction.LOAD_MOVIE, () -> apiService.getMovie(session.getUserId(), session.getToken(), movieId, sourceId));
	}
}
