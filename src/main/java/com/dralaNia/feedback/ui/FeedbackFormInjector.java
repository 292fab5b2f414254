/*
 * Declares a single method that takes the FeedbackFormFragment to be injected.
 */
package com.dralaNia.feedback.ui;

public interface FeedbackFormInjector {
    void inject(FeedbackFormFragment fragment);
}
