/*
 * Fetches the list of feedback types through ApiService as a RequestTask. Set the result callback
 * with onLoaded, then call load.
 */
package com.dralaNia.screens.feedback.domain;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.FeedbackType;
import com.dralaNia.presentation.observers.RequestTask;

import java.util.List;

// Loads what a question to the customer service may be about.
public final class FeedbackTypeLoader extends RequestTask<List<FeedbackType>> {
	private final ApiService apiService;

	public FeedbackTypeLoader(AppExecutorsProvider executorsProvider, ApiService apiService) {
		super(executorsProvider);
		this.apiService = apiService;
	}

	public FeedbackTypeLoader onLoaded(Consumer<List<FeedbackType>> callback) {
		// Returning this lets the call chain into load(), e.g. loader.onLoaded(cb).load().
		valueCallback = callback;
		return this;
	}

	public void load() {
		run(ApiService.ApiAction.LOAD_FEEDBACK_TYPES, apiService::getFeedbackTypes);
	}
}
