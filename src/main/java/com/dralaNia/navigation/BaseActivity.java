package com.dralaNia.navigation;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's activities. */
public abstract class BaseActivity extends AppCompatActivity {

    // The arguments the navigator opened this activity with.
    protected ActivityArgs getArgs() {
        return getIntent().getParcelableExtra(ActivityArgs.KEY_ARGS);
    }
}
