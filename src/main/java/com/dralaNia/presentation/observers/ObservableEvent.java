/*
 * Marker type for events passed to ObserverCallback: an empty event, a loading event, a value
 * event carrying any payload, and a result event carrying an ErrorInfo.
 */
package com.dralaNia.presentation.observers;

import com.dralaNia.error.ErrorInfo;

public interface ObservableEvent {

    class EmptyEvent implements ObservableEvent {}

    class LoadingEvent implements ObservableEvent {}

    class ValueEvent<T> implements ObservableEvent {

        public final T value;

        public ValueEvent() {
            this(null);
        }

        public ValueEvent(T value) {
            this.value = value;
        }
    }

    class ResultEvent implements ObservableEvent {

        public final ErrorInfo result;

        public ResultEvent(ErrorInfo result) {
            this.result = result;
        }
    }
}
