package com.dralaNia.ui.comic.task;

import com.dralaNia.api.ApiService;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.RequestTask;

// The comic loader AppComponent hands to the splash (MainFragment); nothing calls on it beyond its constructor.
public final class ComicBookmarkLoader extends RequestTask<Void> {
	private final ApiService apiService;

	public ComicBookmarkLoader(AppExecutorsProvider executorsProvider, ApiService apiService) {
		super(executorsProvider);
		this.apiService = apiService;
	}
}
