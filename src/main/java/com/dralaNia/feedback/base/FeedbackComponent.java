/*
 * Declares one method that takes a FeedbackFragment to inject into.
 */
package com.dralaNia.feedback.base;

public interface FeedbackComponent {

    void inject(FeedbackFragment fragment);
}
