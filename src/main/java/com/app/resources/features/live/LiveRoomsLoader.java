package com.app.resources.features.live;

import androidx.core.util.Consumer;

import com.app.resources.model.LiveInfo;
import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.RequestTask;

import java.util.List;

// Loads the live rooms open now.
public final class LiveRoomsLoader extends RequestTask<List<LiveInfo>> {
	private final ApiService apiService;
	private final UserSession session;

	public LiveRoomsLoader(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	/**
	 * Each setter replaces any earlier callback and returns this, so the calls chain before
	 * load().
	 */
	public LiveRoomsLoader onRooms(Consumer<List<LiveInfo>> callback) {
		valueCallback = callback;
		return this;
	}

	public LiveRoomsLoader onError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void load() {
		// The user id and token are read when the request lambda runs, not when the loader is
		// built.
		run(ApiService.ApiAction.LOAD_LIVE_ROOMS, () -> apiService.getLiveRooms(session.getUserId(), session.getToken()));
	}
}
