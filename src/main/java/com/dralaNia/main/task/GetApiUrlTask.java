/*
 * Fetches a configuration of API addresses on the disk thread and turns it into a decoded Url.
 * fetchUrl requires the primary API and web fields, Base64-decodes each field, lowercases most of
 * them, and stores the web and novel addresses in settings. requestApiUrl wraps this in start,
 * value or error (GET_API_URL), and finish events. onStateChanged sends each event to the handler
 * that the chained setters installed.
 */
package com.dralaNia.main.task;

import android.util.Base64;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.error.ValidationException;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Url;
import com.dralaNia.data.AppSettings;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.utils.StringUtils;

import java.nio.charset.Charset;

public final class GetApiUrlTask extends BaseObservable<ObserverCallback> {
	private Consumer<Url> urlCallback = BaseObservable.emptyHandler();
	private final ObserverCallback stateListener = this::onStateChanged;
	private final ApiService apiService;
	private final AppSettings settings;

	public GetApiUrlTask(AppExecutorsProvider executorsProvider,
						 ApiService apiService, AppSettings settings) {
		super(executorsProvider);
		this.apiService = apiService;
		this.settings = settings;
	}

	private void onStateChanged(ObservableEvent event) {
		if (event instanceof EmptyEvent) {
			startHandler.run();
		} else if (event instanceof LoadingEvent) {
			finishHandler.run();
		} else if (event instanceof ValueEvent) {
			// The cast holds because requestApiUrl only puts a Url into a ValueEvent.
			urlCallback.accept(((ValueEvent<Url>) event).value);
		} else if (event instanceof ResultEvent) {
			errorHandler.accept(((ResultEvent) event).result);
		}
	}

	public GetApiUrlTask setOnErrorListener(Consumer<ErrorInfo> errorHandler) {
		this.errorHandler = errorHandler;
		return this;
	}

	public GetApiUrlTask setOnFinishListener(Runnable finishHandler) {
		this.finishHandler = finishHandler;
		return this;
	}

	public GetApiUrlTask setUrlCallback(Consumer<Url> urlCallback) {
		this.urlCallback = urlCallback;
		return this;
	}

	public void execute(String configUrl) {
		addObserver(stateListener);
		runOnDiskThread(() -> requestApiUrl(configUrl));
	}

	public Url fetchUrl(String configUrl) throws Exception {
		Url apiUrl = apiService.getUrl(configUrl);

		// 获得可用的Url列表
		if (apiUrl == null || StringUtils.isEmpty(apiUrl.apiUrl)
			|| StringUtils.isEmpty(apiUrl.webUrl)) {
			// Only apiUrl and webUrl are checked. The other encoded fields are decoded without a
			// check.
			throw new ValidationException("url or url.apiUrl or url.webUrl is empty");
		}
		// An empty novelUrl becomes "" instead of being decoded. apiUrlS and reportUrl keep their
		// decoded case, while the other addresses are lowercased.
		Url url = new Url(decodeBase64(apiUrl.apiUrl).toLowerCase(),
			decodeBase64(apiUrl.apiUrlB).toLowerCase(), decodeBase64(apiUrl.apiUrlC).toLowerCase(),
			decodeBase64(apiUrl.apiUrlD).toLowerCase(), decodeBase64(apiUrl.webUrl).toLowerCase(),
			StringUtils.isEmpty(apiUrl.novelUrl) ? "" : decodeBase64(apiUrl.novelUrl).toLowerCase(),
			decodeBase64(apiUrl.apiUrlS), decodeBase64(apiUrl.reportUrl));
		// Settings are written before the value event is sent, so the URL callback already sees
		// the stored web and novel addresses.
		settings.setWebUrl(url.webUrl);
		settings.setNovelUrl(url.novelUrl);
		return url;
	}

	private void requestApiUrl(String configUrl) {
		try {
			dispatchEvent(new EmptyEvent());
			Url url = fetchUrl(configUrl);
			dispatchEvent(new ValueEvent<>(url));
		} catch (Exception e) {
			// Validation failures, decode errors and network errors all end up here as a single
			// GET_API_URL error.
			ErrorInfo errorInfo = new ErrorInfo(e, ApiService.ApiAction.GET_API_URL);
			dispatchEvent(new ResultEvent(errorInfo));
		} finally {
			dispatchEvent(new LoadingEvent());
		}
	}

	/**
	 * Decodes with the DEFAULT flags and builds the text with the platform's default charset.
	 * Malformed Base64 makes Base64.decode throw IllegalArgumentException, which requestApiUrl
	 * reports as an error event.
	 */
	private String decodeBase64(String encodedStr) {
		byte[] bytes = Base64.decode(encodedStr, Base64.DEFAULT);
		return new String(bytes, Charset.defaultCharset());
	}
}
