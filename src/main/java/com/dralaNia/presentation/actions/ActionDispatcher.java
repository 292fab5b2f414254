package com.dralaNia.presentation.actions;

import com.app.resources.model.ErrorInfo;

public final class ActionDispatcher {

    // Default behaviour of ActionListener.onEvent: nothing happens.
    public static void dispatch(ActionListener listener, ErrorInfo error) {
    }
}
