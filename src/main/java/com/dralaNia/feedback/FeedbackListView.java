/*
 * Declares what a feedback list screen must accept on top of LoginView: toggles for the empty and
 * loading states, a list of Feedback items to show, and callbacks for selection, navigation,
 * loading more, refreshing and a service action.
 */
package com.dralaNia.feedback;

import androidx.core.util.Consumer;

import com.dralaNia.model.Feedback;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

public interface FeedbackListView extends LoginView {

    void setEmptyVisible(boolean visible);

    void showFeedbacks(List<Feedback> feedbacks);

    void setLoading(boolean loading);

    void setSelectionListener(Consumer<Feedback> listener);

    void setNavigationAction(Runnable action);

    void setLoadMoreAction(Runnable action);

    void setRefreshAction(Runnable action);

    void setServiceAction(Runnable action);
}
