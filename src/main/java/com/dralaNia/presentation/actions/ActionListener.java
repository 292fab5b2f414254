package com.dralaNia.presentation.actions;

import com.app.resources.model.ErrorInfo;

public interface ActionListener {

    void onEvent(ErrorInfo action);
}
