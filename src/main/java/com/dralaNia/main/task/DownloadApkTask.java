/*
 * Downloads an APK file into a destination directory on the disk thread. execute registers the
 * state listener and runs downloadApk. downloadApk sends start, then the downloaded File or an
 * error tagged DOWNLOAD_APK, and finish last. onStateChanged sends each event to its handler. The
 * setters return this so handlers can be chained before execute.
 */
package com.dralaNia.main.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.service.DownloadService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;

import java.io.File;

public final class DownloadApkTask extends BaseObservable<ObserverCallback> {
	private Consumer<File> fileCallback = BaseObservable.emptyHandler();
	private final ObserverCallback stateListener = this::onStateChanged;
	private final DownloadService downloadService;

	public DownloadApkTask(AppExecutorsProvider executorsProvider, DownloadService downloadService) {
		super(executorsProvider);
		this.downloadService = downloadService;
	}

	private void onStateChanged(ObservableEvent event) {
		if (event instanceof EmptyEvent) {
			startHandler.run();
		} else if (event instanceof LoadingEvent) {
			finishHandler.run();
		} else if (event instanceof ValueEvent) {
			// The cast holds because downloadApk only puts a File into a ValueEvent.
			fileCallback.accept(((ValueEvent<File>) event).value);
		} else if (event instanceof ResultEvent) {
			errorHandler.accept(((ResultEvent) event).result);
		}
	}

	public DownloadApkTask setOnErrorListener(Consumer<ErrorInfo> errorHandler) {
		this.errorHandler = errorHandler;
		return this;
	}

	public DownloadApkTask setOnFinishListener(Runnable finishHandler) {
		this.finishHandler = finishHandler;
		return this;
	}

	public DownloadApkTask setOnStartListener(Runnable startHandler) {
		this.startHandler = startHandler;
		return this;
	}

	public DownloadApkTask setFileCallback(Consumer<File> fileCallback) {
		this.fileCallback = fileCallback;
		return this;
	}

	public void execute(String apkUrl, File destination) {
		addObserver(stateListener);
		runOnDiskThread(() -> downloadApk(apkUrl, destination));
	}

	public File fetchApkFile(String apkUrl, File destination) throws Exception {
		// The file name is fixed, so every download goes to the same path inside destination. The
		// callback receives whatever File the download service returns.
		File tempApk = new File(destination, "91TV.apk");
		return downloadService.download(apkUrl, tempApk);
	}


	private void downloadApk(String apkUrl, File destination) {
		try {
			dispatchEvent(new EmptyEvent());
			File file = fetchApkFile(apkUrl, destination);
			// This is reached only if the download returned without throwing.
			dispatchEvent(new ValueEvent<>(file));
		} catch (Exception e) {
			dispatchEvent(new ResultEvent(new ErrorInfo(e, ApiService.ApiAction.DOWNLOAD_APK)));
		} finally {
			// In finally, so the finish handler runs after both success and failure.
			dispatchEvent(new LoadingEvent());
		}
	}

}
