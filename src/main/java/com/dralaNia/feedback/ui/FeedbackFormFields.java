/*
 * Static setters that assign the type loader and the submitter straight into a
 * FeedbackFormFragment's fields, so code in this package can fill them without a constructor.
 */
package com.dralaNia.feedback.ui;

import com.dralaNia.screens.feedback.domain.FeedbackSubmitter;
import com.dralaNia.screens.feedback.domain.FeedbackTypeLoader;

public final class FeedbackFormFields {
    public static void setFeedbackTypeLoader(FeedbackFormFragment fragment, FeedbackTypeLoader feedbackTypeLoader) {
        fragment.feedbackTypeLoader = feedbackTypeLoader;
    }

    public static void setFeedbackSubmitter(FeedbackFormFragment fragment, FeedbackSubmitter feedbackSubmitter) {
        fragment.feedbackSubmitter = feedbackSubmitter;
    }
}
