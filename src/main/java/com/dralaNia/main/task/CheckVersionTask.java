/*
 * Checks on a background thread whether the app's version is current against a version record
 * fetched from the given URL. execute registers the state listener and runs checkVersion on the
 * disk thread. checkVersion sends a start event, then exactly one of up-to-date, a newer Version
 * value or an error, and always a finish event last. onStateChanged passes each event type to its
 * handler. The setters replace the handlers and return this so the calls can be chained before
 * execute.
 */
package com.dralaNia.main.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Version;
import com.dralaNia.data.AppSettings;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.utils.StringUtils;

public final class CheckVersionTask extends BaseObservable<ObserverCallback> {
	private Consumer<Version> versionCallback = BaseObservable.emptyHandler();
	private Runnable upToDateCallback = BaseObservable.emptyTask();
	private final ObserverCallback stateListener = this::onStateChanged;
	private final ApiService apiService;
	private final AppSettings settings;

	public CheckVersionTask(AppExecutorsProvider executorsProvider,
							ApiService apiService, AppSettings settings) {
		super(executorsProvider);
		this.apiService = apiService;
		this.settings = settings;
	}

	/**
	 * Translates the events that checkVersion sends into calls on the registered handlers. Event
	 * types it does not match are ignored.
	 */
	private void onStateChanged(ObservableEvent event) {
		if (event instanceof EmptyEvent) {
			startHandler.run();
		} else if (event instanceof LoadingEvent) {
			finishHandler.run();
		} else if (event instanceof ValueEvent) {
			// The unchecked cast holds because checkVersion only ever sends a Version in a
			// ValueEvent.
			versionCallback.accept(((ValueEvent<Version>) event).value);
		} else if (event instanceof UpToDate) {
			upToDateCallback.run();
		} else if (event instanceof ResultEvent) {
			errorHandler.accept(((ResultEvent) event).result);
		}
	}

	public CheckVersionTask setOnErrorListener(Consumer<ErrorInfo> errorHandler) {
		this.errorHandler = errorHandler;
		return this;
	}

	public CheckVersionTask setOnStartListener(Runnable startHandler) {
		this.startHandler = startHandler;
		return this;
	}

	public CheckVersionTask setOnUpToDateListener(Runnable upToDateCallback) {
		this.upToDateCallback = upToDateCallback;
		return this;
	}

	public CheckVersionTask setVersionCallback(Consumer<Version> versionCallback) {
		this.versionCallback = versionCallback;
		return this;
	}

	public void execute(String url, String curVersion, boolean isMain) {
		addObserver(stateListener);
		runOnDiskThread(() -> checkVersion(url, isMain, curVersion));
	}

	private void checkVersion(String url, boolean isMain, String curVersion) {
		try {
			dispatchEvent(new EmptyEvent());
			Version version = fetchVersion(url);
			if (isMain) {
				// Runs only after fetchVersion succeeds, and whatever the result of the
				// comparison, so a successful main check always stores the service's main API.
				settings.setMainApi(apiService.getMainApi());
			}
			// The installed version is passed first. If the check passes, up-to-date fires and the
			// version callback does not; otherwise the callback receives the whole record.
			if (StringUtils.isUpToDate(curVersion, version.version)) {
				dispatchEvent(new UpToDate());
			} else {
				dispatchEvent(new ValueEvent<>(version));
			}
		} catch (Exception e) {
			// Any failure, whether in the fetch, the settings write or the comparison, becomes an
			// error tagged GET_VERSION.
			dispatchEvent(new ResultEvent(new ErrorInfo(e, ApiService.ApiAction.GET_VERSION)));
		} finally {
			// The finish event sits in finally, so it follows both the success and the error
			// paths.
			dispatchEvent(new LoadingEvent());
		}
	}

	public Version fetchVersion(String url) throws Exception {
		return apiService.getVersion(url);
	}

	/**
	 * Marker event with no data, used only to tell the up-to-date case apart from a newer version.
	 */
	public static class UpToDate implements ObservableEvent {
	}
}
