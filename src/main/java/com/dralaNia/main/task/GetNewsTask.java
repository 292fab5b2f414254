/*
 * Fetches a news object from the API service on the disk thread. execute registers the state
 * listener and runs requestNews. requestNews sends start, then the NewsHtmlObj or an error, and
 * finish last. onStateChanged sends each event to its handler. The setters return this so they can
 * be chained before execute.
 */
package com.dralaNia.main.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.NewsHtmlObj;
import com.dralaNia.data.UserSession;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;

public final class GetNewsTask extends BaseObservable<ObserverCallback> {
	private Consumer<NewsHtmlObj> newsCallback = BaseObservable.emptyHandler();
	private final ObserverCallback stateListener = this::onStateChanged;
	private final ApiService apiService;
	private final UserSession session;

	public GetNewsTask(AppExecutorsProvider executorsProvider,
							ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	private void onStateChanged(ObservableEvent event) {
		if (event instanceof EmptyEvent) {
			startHandler.run();
		} else if (event instanceof LoadingEvent) {
			finishHandler.run();
		} else if (event instanceof ValueEvent) {
			// The cast holds because requestNews only puts a NewsHtmlObj into a ValueEvent.
			newsCallback.accept(((ValueEvent<NewsHtmlObj>) event).value);
		} else if (event instanceof ResultEvent) {
			errorHandler.accept(((ResultEvent) event).result);
		}
	}

	public GetNewsTask setOnErrorListener(Consumer<ErrorInfo> errorHandler) {
		this.errorHandler = errorHandler;
		return this;
	}

	public GetNewsTask setNewsCallback(Consumer<NewsHtmlObj> newsCallback) {
		this.newsCallback = newsCallback;
		return this;
	}

	public void execute() {
		addObserver(stateListener);
		runOnDiskThread(this::requestNews);
	}

	public NewsHtmlObj fetchNews() throws Exception {
		return apiService.getNews();
	}

	/**
	 * Same order as the other tasks: the start handler runs before the request, and the finish
	 * handler runs whether the request succeeds or fails.
	 */
	private void requestNews() {
		try {
			dispatchEvent(new EmptyEvent());
			NewsHtmlObj newsHtmlObj = fetchNews();
			dispatchEvent(new ValueEvent<>(newsHtmlObj));
		} catch (Exception e) {
			// Any failure is wrapped with the action tag shown here before it goes to the error
			// handler.
			ErrorInfo errorInfo = new ErrorInfo(e, ApiService.ApiAction.COMIC02_GET_COMIC);
			dispatchEvent(new ResultEvent(errorInfo));
		} finally {
			// In finally, so a failed fetch still ends with the finish event.
			dispatchEvent(new LoadingEvent());
		}
	}
}
