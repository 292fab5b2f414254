/*
 * Posts a failure report for an install to a given URL on the disk thread. execute registers the
 * state listener and runs sendReport. sendReport sends start, then an empty value event on success
 * or an error tagged REPORT_SERVER, and finish last. onStateChanged runs the success listener for
 * the value event and passes an error to the error handler.
 */
package com.dralaNia.main.task;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.utils.AppInfo;
import com.dralaNia.utils.StringUtils;

public final class ReportTask extends BaseObservable<ObserverCallback> {
	private Runnable onSuccessListener = BaseObservable.emptyTask();
	private final ObserverCallback stateListener = this::onStateChanged;
	private final ApiService apiService;

	public ReportTask(AppExecutorsProvider executorsProvider,
							ApiService apiService) {
		super(executorsProvider);
		this.apiService = apiService;
	}

	private void onStateChanged(ObservableEvent event) {
		if (event instanceof EmptyEvent) {
			startHandler.run();
		} else if (event instanceof LoadingEvent) {
			finishHandler.run();
		} else if (event instanceof ValueEvent) {
			// The value event carries no data and only signals that the report was accepted.
			onSuccessListener.run();
		} else if (event instanceof ResultEvent) {
			errorHandler.accept(((ResultEvent) event).result);
		}
	}

	public void execute(String reportUrl, String installId) {
		addObserver(stateListener);
		runOnDiskThread(() -> sendReport(reportUrl, installId));
	}

	public void postReport(String reportUrl, String installId) throws Exception {
		// Builds one colon-separated line with the install id, device model, brand, system version
		// and a fixed string, ending in the word failed. For an install id abc, the line starts
		// with "abc:" and ends with ":failed".
		String postJson = StringUtils.format("%s:%s:%s:%s:%s:failed",
			installId, AppInfo.getDeviceModel(), AppInfo.getDeviceBrand(), AppInfo.getSystemVersion(), "3.3");
		apiService.report(reportUrl, postJson);
	}

	private void sendReport(String reportUrl, String installId) {
		try {
			dispatchEvent(new EmptyEvent());
			postReport(reportUrl, installId);
			// Sent only if report returned without throwing.
			dispatchEvent(new ValueEvent<>());
		} catch (Exception e) {
			ErrorInfo errorInfo = new ErrorInfo(e, ApiService.ApiAction.REPORT_SERVER);
			dispatchEvent(new ResultEvent(errorInfo));
		} finally {
			// In finally, so the finish handler runs after either outcome.
			dispatchEvent(new LoadingEvent());
		}
	}
}
