/*
 * Fetches the full category list from ApiService on a background thread and reports it through
 * chained handlers. load registers listener and schedules loadCategories with runOnDiskThread.
 * loadCategories posts a start event, then either the list or an error tagged LOAD_CATEGORIES, and
 * a closing event. dispatch routes each event to the matching handler.
 */
package com.dralaNia.t.b.loader;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Category;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;

import java.util.List;

public final class CategoryLoader extends BaseObservable<ObserverCallback> {

  private final ApiService repository;

  /**
   * Gets the fetched list. It holds the base class's emptyHandler() value until setOnCategories is
   * called.
   */
  private Consumer<List<Category>> categoriesHandler = emptyHandler();

  public CategoryLoader(AppExecutorsProvider executors, ApiService repository) {
    super(executors);
    this.repository = repository;
  }

  /**
   * Stored once so that the same observer object is registered on every load call.
   */
  private final ObserverCallback listener = this::dispatch;

  private void loadCategories() {
    try {
      // EmptyEvent comes first so startHandler runs before the network call begins.
      dispatchEvent(new EmptyEvent());
      List<Category> categories = fetchCategories();
      dispatchEvent(new ValueEvent<>(categories));
    } catch (Exception e) {
      dispatchEvent(new ResultEvent(new ErrorInfo(e, ApiService.ApiAction.LOAD_CATEGORIES)));
    } finally {
      // The finally block means finishHandler runs even when fetchCategories throws.
      dispatchEvent(new LoadingEvent());
    }
  }

  private void dispatch(ObservableEvent event) {
    if (event instanceof EmptyEvent) {
      startHandler.run();
    } else if (event instanceof LoadingEvent) {
      finishHandler.run();
    } else if (event instanceof ValueEvent) {
      // The cast is unchecked. It is sound only because loadCategories wraps a List<Category> in
      // every ValueEvent this class creates.
      categoriesHandler.accept(((ValueEvent<List<Category>>) event).value);
    } else if (event instanceof ResultEvent) {
      errorHandler.accept(((ResultEvent) event).result);
    }
  }

  /**
   * Returns immediately. The outcome reaches the handlers later, so register them first.
   */
  public void load() {
    addObserver(listener);
    runOnDiskThread(this::loadCategories);
  }
  /**
   * Synchronous and event-free; callers must handle the thrown exception themselves.
   */
  public List<Category> fetchCategories() throws Exception  {
    return repository.getCategories();
  }

  public CategoryLoader setOnError(Consumer<ErrorInfo> action) {
    errorHandler = action;
    return this;
  }

  public CategoryLoader setOnComplete(Runnable action) {
    finishHandler = action;
    return this;
  }

  public CategoryLoader setOnStart(Runnable action) {
    startHandler = action;
    return this;
  }

  public CategoryLoader setOnCategories(Consumer<List<Category>> handler) {
    categoriesHandler = handler;
    return this;
  }
}
