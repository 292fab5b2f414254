/*
 * Gets its members from the activity component once its context is ready and hosts the screens in
 * the content view through a FragmentNavigator. A back press goes to the default handling only
 * when the navigator's back() returns false, and the navigator is released first.
 */
package com.app.resources;

import android.os.Bundle;

import com.dralaNia.data.AppSettings;
import com.dralaNia.main.MainFragment;
import com.dralaNia.navigation.BaseActivity;
import com.dralaNia.navigation.FragmentNavigator;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** The launcher: it hosts the app's screens, starting with the splash. */
public final class MainActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Package-private so MainActivityInjector can assign it.
     */
    AppSettings preferenceStore;

    private ActivityComponentManager componentManager;
    private FragmentNavigator navigator;

    public MainActivity() {
        // Registered in the constructor so injection runs as soon as a context exists, without
        // onCreate having to call it.
        addOnContextAvailableListener(context -> ((ActivityComponent) generatedComponent()).injectMainActivity(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android.R.id.content is the window's content container; MainFragment.MainScreen is the
        // first screen shown in it.
        navigator = FragmentNavigator.attach(this, android.R.id.content, new MainFragment.MainScreen());
    }

    @Override
    public void onBackPressed() {
        if (!navigator.back()) {
            navigator.release();
            super.onBackPressed();
        }
    }

    @Override
    public Object generatedComponent() {
        // Created on the first call; later calls reuse the same manager and therefore the same
        // component.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }
}
