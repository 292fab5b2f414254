/*
 * Loads one page of actors from ApiService on a background thread and reports the outcome through
 * replaceable handlers. load registers listener as an observer and runs loadActors through
 * runOnDiskThread. loadActors posts an EmptyEvent, then a ValueEvent with the page or a
 * ResultEvent with the error, and a LoadingEvent last. dispatch maps each event to startHandler,
 * actorsHandler, errorHandler or finishHandler, and the fluent setters replace those handlers.
 */
package com.dralaNia.t.b.loader;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Actor;
import com.dralaNia.model.Paging;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;

public final class ActorListLoader extends BaseObservable<ObserverCallback> {

  private final ApiService repository;

  /**
   * Receives each loaded page. It starts as the base class's emptyHandler() value until
   * setOnActors replaces it.
   */
  private Consumer<Paging<Actor>> actorsHandler = emptyHandler();

  public ActorListLoader(AppExecutorsProvider executors, ApiService repository) {
    super(executors);
    this.repository = repository;
  }

  /**
   * Kept in a field because each evaluation of this::dispatch creates a new object, so storing it
   * gives one stable observer instance.
   */
  private final ObserverCallback listener = this::dispatch;

  private void loadActors(int page, int pageSize) {
    try {
      dispatchEvent(new EmptyEvent());
      Paging<Actor> actors = fetchActors(page, pageSize);
      dispatchEvent(new ValueEvent<>(actors));
    } catch (Exception e) {
      // Every exception from fetchActors is wrapped with LOAD_ACTORS so errorHandler can tell
      // which request failed.
      dispatchEvent(new ResultEvent(new ErrorInfo(e, ApiService.ApiAction.LOAD_ACTORS)));
    } finally {
      // Because this runs in finally, finishHandler fires after success and after failure alike.
      dispatchEvent(new LoadingEvent());
    }
  }

  private void dispatch(ObservableEvent event) {
    if (event instanceof EmptyEvent) {
      startHandler.run();
    } else if (event instanceof LoadingEvent) {
      finishHandler.run();
    } else if (event instanceof ValueEvent) {
      // The unchecked cast holds because loadActors is the only place in this class that builds a
      // ValueEvent, and it always wraps a Paging<Actor>.
      actorsHandler.accept(((ValueEvent<Paging<Actor>>) event).value);
    } else if (event instanceof ResultEvent) {
      errorHandler.accept(((ResultEvent) event).result);
    }
  }

  /**
   * Set the handlers before calling this, because the load runs on the disk thread and events can
   * arrive as soon as it starts.
   */
  public void load(int page, int pageSize) {
    addObserver(listener);
    runOnDiskThread(() -> loadActors(page, pageSize));
  }

  /**
   * Blocking call that posts no events; only load reports through the handlers.
   */
  public Paging<Actor> fetchActors(int page, int pageSize) throws Exception  {
    return repository.getActors(page, pageSize);
  }

  public ActorListLoader setOnError(Consumer<ErrorInfo> action) {
    errorHandler = action;
    return this;
  }

  public ActorListLoader setOnComplete(Runnable action) {
    finishHandler = action;
    return this;
  }

  public ActorListLoader setOnStart(Runnable action) {
    startHandler = action;
    return this;
  }

  public ActorListLoader setOnActors(Consumer<Paging<Actor>> handler) {
    actorsHandler = handler;
    return this;
  }
}
