package com.dralaNia.movietasks;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.observers.RequestTask;

// Removes a movie from the user's favourites, on the server and on the device.
public final class MovieRemover extends RequestTask<Movie> {
	private final ApiService apiService;
	private final UserSession session;
	private final DownloadDatabase database;

	public MovieRemover(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session,
						DownloadDatabase database) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
		this.database = database;
	}

	/**
	 * Each setter replaces the previous handler of its kind.
	 */
	public MovieRemover onStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public MovieRemover onFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public MovieRemover onRemoved(Consumer<Movie> callback) {
		valueCallback = callback;
		return this;
	}

	public MovieRemover onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void execute(Movie movie) {
		// The server is told first; if that call throws, the device database is left unchanged and
		// onError gets the error.
		run(ApiService.ApiAction.REMOVE_FAVORITE_MOVIE, () -> {
			apiService.removeFavorite(session.getUserId(), session.getToken(), movie.id);
			database.removeFavorite(session.getUserId(), movie);
			// onRemoved receives the same movie that was passed in.
			return movie;
		});
	}
}
