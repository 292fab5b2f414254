/*
 * Fetches the channel list from ApiService on a background thread and passes it to
 * channelsHandler, or passes any failure to errorHandler tagged LOAD_CHANNELS. load registers
 * listener and runs loadChannels on the disk thread. dispatch turns each posted event into a
 * handler call. This class has setters only for the channel and error handlers, so the start and
 * finish events reach whatever startHandler and finishHandler the base class holds.
 */
package com.dralaNia.t.b.loader;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Channel;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;

import java.util.List;

public final class ChannelLoader extends BaseObservable<ObserverCallback> {

  private final ApiService repository;

  /**
   * Holds the emptyHandler() value until setOnChannels replaces it.
   */
  private Consumer<List<Channel>> channelsHandler = emptyHandler();

  public ChannelLoader(AppExecutorsProvider executors, ApiService repository) {
    super(executors);
    this.repository = repository;
  }

  /**
   * A single stored method reference, so repeated load calls register the identical object.
   */
  private final ObserverCallback listener = this::dispatch;

  private void loadChannels() {
    try {
      dispatchEvent(new EmptyEvent());
      List<Channel> channels = fetchChannels();
      dispatchEvent(new ValueEvent<>(channels));
    } catch (Exception e) {
      dispatchEvent(new ResultEvent(new ErrorInfo(e, ApiService.ApiAction.LOAD_CHANNELS)));
    } finally {
      // Posted in finally, so the finish handler runs on both the success path and the error path.
      dispatchEvent(new LoadingEvent());
    }
  }

  private void dispatch(ObservableEvent event) {
    if (event instanceof EmptyEvent) {
      startHandler.run();
    } else if (event instanceof LoadingEvent) {
      finishHandler.run();
    } else if (event instanceof ValueEvent) {
      // The unchecked cast relies on loadChannels being this class's only producer of ValueEvent,
      // always carrying a List<Channel>.
      channelsHandler.accept(((ValueEvent<List<Channel>>) event).value);
    } else if (event instanceof ResultEvent) {
      errorHandler.accept(((ResultEvent) event).result);
    }
  }

  /**
   * Configure handlers before this call, since events may arrive from the disk thread right after
   * it.
   */
  public void load() {
    addObserver(listener);
    runOnDiskThread(this::loadChannels);
  }

  /**
   * Direct blocking fetch; it bypasses every handler.
   */
  public List<Channel> fetchChannels() throws Exception  {
    return repository.getChannels();
  }

  public ChannelLoader setOnError(Consumer<ErrorInfo> action) {
    errorHandler = action;
    return this;
  }

  public ChannelLoader setOnChannels(Consumer<List<Channel>> handler) {
    channelsHandler = handler;
    return this;
  }
}
