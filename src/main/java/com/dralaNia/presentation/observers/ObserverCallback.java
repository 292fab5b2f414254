/*
 * Single-method callback that receives one ObservableEvent per call, so it can be written as a
 * lambda.
 */
package com.dralaNia.presentation.observers;

public interface ObserverCallback {
    void onEvent(ObservableEvent event);
}
