package com.dralaNia.presentation.actions;

import android.os.Bundle;

public interface MvpView  {
    
    void showMessage(String message);

    void onUnbind(Bundle state);

    void onBind(Bundle state);

}
