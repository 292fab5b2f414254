package com.dralaNia.presentation.actions;

import android.os.Bundle;

public interface LoginView  {
    
    void showMessage(String message);

    void onRestoreState(Bundle state);

    void onSaveState(Bundle state);

}
