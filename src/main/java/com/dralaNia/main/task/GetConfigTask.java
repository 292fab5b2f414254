package com.dralaNia.main.task;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicSysInfo;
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

// Loads the comic system info (channels, image addresses) that the comic screens read from App.
public final class GetConfigTask extends BaseObservable<ObserverCallback> {
	/**
	 * Starts as an empty handler, so running without a config callback drops the result.
	 */
	private Consumer<ComicSysInfo> configCallback = BaseObservable.emptyHandler();
	/**
	 * One listener instance, reused on every execute call.
	 */
	private final ObserverCallback stateListener = this::onStateChanged;
	private final ApiService apiService;

	public GetConfigTask(AppExecutorsProvider executorsProvider, ApiService apiService) {
		super(executorsProvider);
		this.apiService = apiService;
	}

	/**
	 * EmptyEvent is sent first and runs the start handler; LoadingEvent is sent last, in finally,
	 * and runs the finish handler.
	 */
	private void onStateChanged(ObservableEvent event) {
		if (event instanceof EmptyEvent) {
			startHandler.run();
		} else if (event instanceof LoadingEvent) {
			finishHandler.run();
		} else if (event instanceof ValueEvent) {
			// The cast is unchecked; in this class only requestConfig sends a ValueEvent, and
			// always with a ComicSysInfo.
			configCallback.accept(((ValueEvent<ComicSysInfo>) event).value);
		} else if (event instanceof ResultEvent) {
			errorHandler.accept(((ResultEvent) event).result);
		}
	}

	public GetConfigTask setOnErrorListener(Consumer<ErrorInfo> errorHandler) {
		this.errorHandler = errorHandler;
		return this;
	}

	public GetConfigTask setConfigCallback(Consumer<ComicSysInfo> configCallback) {
		this.configCallback = configCallback;
		return this;
	}

	public void execute() {
		addObserver(stateListener);
		// The request runs on the disk thread, off the calling thread.
		runOnDiskThread(this::requestConfig);
	}

	private void requestConfig() {
		try {
			// Sent before the request so the start handler runs first.
			dispatchEvent(new EmptyEvent());
			dispatchEvent(new ValueEvent<>(apiService.getComicSysInfo()));
		} catch (Exception e) {
			// Any exception from the request becomes an error tagged GET_CONFIG, and then no value
			// event is sent.
			dispatchEvent(new ResultEvent(new ErrorInfo(e, ApiService.ApiAction.GET_CONFIG)));
		} finally {
			// In finally, so the finish handler runs after both success and failure.
			dispatchEvent(new LoadingEvent());
		}
	}
}
