/*
 * Declares a screen that lists feedback types, shows a loading state and reports the chosen type,
 * a cancel and the submitted text through callbacks; it also extends LoginView.
 */
package com.dralaNia.feedback;

import androidx.core.util.Consumer;

import com.dralaNia.model.FeedbackType;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

public interface FeedbackTypeView extends LoginView {

    void showTypes(List<FeedbackType> types);

    void setLoading(boolean loading);

    void setTypeSelectionListener(Consumer<FeedbackType> listener);

    void setCancelAction(Runnable action);

    void setSubmitListener(Consumer<CharSequence> listener);
}
