/*
 * View that shows messages and receives Bundle state on bind and unbind.
 */
package com.dralaNia.presentation.actions;

import android.os.Bundle;

public interface LoginView  {
    
    void showMessage(String message);

    void onUnbind(Bundle state);

    void onBind(Bundle state);

}
