package com.dralaNia.presentation.observers;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;

import java.util.concurrent.Callable;

/**
 * A task that runs one request off the main thread and reports its start, its value, its error and its
 * end on the main thread, as the app's other tasks do.
 */
public abstract class RequestTask<T> extends BaseObservable<ObserverCallback> {
	/**
	 * Until a subclass sets it, values are dropped.
	 */
	protected Consumer<T> valueCallback = BaseObservable.emptyHandler();
	private final ObserverCallback stateListener = this::onStateChanged;

	protected RequestTask(AppExecutorsProvider executorsProvider) {
		super(executorsProvider);
	}

	private void onStateChanged(ObservableEvent event) {
		// EmptyEvent marks the start and LoadingEvent the end; ValueEvent carries the result and
		// ResultEvent the error.
		if (event instanceof EmptyEvent) {
			startHandler.run();
		} else if (event instanceof LoadingEvent) {
			finishHandler.run();
		} else if (event instanceof ValueEvent) {
			valueCallback.accept(((ValueEvent<T>) event).value);
		} else if (event instanceof ResultEvent) {
			errorHandler.accept(((ResultEvent) event).result);
		}
	}

	protected void run(ApiService.ApiAction action, Callable<T> request) {
		// Added on every run because cancel clears the observers, so a task can run again after a
		// cancel.
		addObserver(stateListener);
		runOnDiskThread(() -> {
			try {
				// Start comes first, then the value, or the error if the request throws, and the
				// end always, from finally.
				dispatchEvent(new EmptyEvent());
				dispatchEvent(new ValueEvent<>(request.call()));
			} catch (Exception e) {
				// Any exception from the request becomes an ErrorInfo tagged with this action.
				dispatchEvent(new ResultEvent(new ErrorInfo(e, action)));
			} finally {
				dispatchEvent(new LoadingEvent());
			}
		});
	}

	public void cancel() {
		clearObservers();
	}
}
