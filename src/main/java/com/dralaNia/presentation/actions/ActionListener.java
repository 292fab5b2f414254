/*
 * Callback that receives an ErrorInfo when an event is reported.
 */
package com.dralaNia.presentation.actions;

import com.dralaNia.error.ErrorInfo;

public interface ActionListener {

    void onEvent(ErrorInfo error);
}
