/*
 * Static helpers that assign a presenter and a UserSession directly to a FeedbackFragment's
 * fields, so those fields must be reachable from this package.
 */
package com.dralaNia.feedback.base;

import com.dralaNia.pages.feedback.task.FeedbackPresenter;
import com.dralaNia.data.UserSession;

public final class FeedbackInjector {

    public static void injectPresenter(FeedbackFragment fragment, FeedbackPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectService(FeedbackFragment fragment, UserSession service) {
        fragment.service = service;
    }
}
