/*
 * Fetches external sources on a background thread, either the single source for the session's
 * region and language or the full list. load registers listener and runs loadSources on the disk
 * thread. loadSources posts a start event, then the list or an error tagged GET_AD, then a closing
 * event. dispatch forwards each event to its handler.
 */
package com.dralaNia.t.b.loader;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.ExternalSource;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.data.UserSession;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ExternalSourceLoader extends BaseObservable<ObserverCallback> {

  private final ApiService repository;
  /**
   * Read only in fetchSources, so region and language are taken at fetch time on the disk thread,
   * not when load is called.
   */
  private final UserSession userSession;

  /**
   * Gets the fetched list, which is never null. It starts as emptyHandler() until setOnSources is
   * called.
   */
  private Consumer<List<ExternalSource>> sourcesHandler = emptyHandler();

  public ExternalSourceLoader(AppExecutorsProvider executors, ApiService repository, UserSession userSession) {
    super(executors);
    this.repository = repository;
    this.userSession = userSession;
  }

  private final ObserverCallback listener = this::dispatch;

  private void loadSources(boolean isForSingle) {
    try {
      dispatchEvent(new EmptyEvent());
      List<ExternalSource> sources = fetchSources(isForSingle);
      dispatchEvent(new ValueEvent<>(sources));
    } catch (Exception e) {
      // Failures in both modes are tagged GET_AD, so errorHandler cannot tell the single fetch
      // from the list fetch by this tag.
      dispatchEvent(new ResultEvent(new ErrorInfo(e, ApiService.ApiAction.GET_AD)));
    } finally {
      // Runs in finally, so the finish handler fires after errors too.
      dispatchEvent(new LoadingEvent());
    }
  }

  private void dispatch(ObservableEvent event) {
    if (event instanceof EmptyEvent) {
      startHandler.run();
    } else if (event instanceof LoadingEvent) {
      finishHandler.run();
    } else if (event instanceof ValueEvent) {
      // The unchecked cast holds because loadSources wraps a List<ExternalSource> in every
      // ValueEvent this class builds.
      sourcesHandler.accept(((ValueEvent<List<ExternalSource>>) event).value);
    } else if (event instanceof ResultEvent) {
      errorHandler.accept(((ResultEvent) event).result);
    }
  }

  public void load(boolean isForSingle) {
    addObserver(listener);
    runOnDiskThread(() -> loadSources(isForSingle));
  }

  /**
   * A null result in either mode becomes an empty list. For example, if getExternalSource returns
   * null for the session's region and language, handlers receive an empty list rather than null.
   */
  public List<ExternalSource> fetchSources(boolean isForSingle) throws Exception  {
    if (isForSingle) {
      ExternalSource source = repository.getExternalSource(userSession.getRegion(), userSession.getLanguage());
      if (source == null) return Collections.emptyList();
      // Arrays.asList returns a fixed-size one-element list, so receivers must not add or remove
      // items.
      return Arrays.asList(source);
    }
    List<ExternalSource> sources = repository.getExternalSources();
    if (sources == null) return Collections.emptyList();
    return sources;
  }

  public ExternalSourceLoader setOnError(Consumer<ErrorInfo> action) {
    errorHandler = action;
    return this;
  }

  public ExternalSourceLoader setOnSources(Consumer<List<ExternalSource>> handler) {
    sourcesHandler = handler;
    return this;
  }
}
