package com.dralaNia.presentation.actions;

import com.dralaNia.error.ErrorInfo;

public final class ActionDispatcher {

    // Default behaviour of ActionListener.onEvent: nothing happens.
    public static void dispatch(ActionListener listener, ErrorInfo error) {
    }
}
