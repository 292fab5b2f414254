package com.app.resources;

import android.view.animation.Animation;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/** The application component's contract; AppComponent is its generated body. */
public abstract class ApplicationComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    public abstract void injectApplication(App app);

    public abstract com.dralaNia.navigation.Navigator getNavigator();

    public abstract Animation getSplashAnimation();

    public abstract com.dralaNia.data.ImageLoader getImageLoader();

    public abstract ActivityRetainedComponentBuilder newActivityRetainedBuilder();

    /**
     * Hilt's retained component manager finds the builder through this entry point; it forwards to
     * newActivityRetainedBuilder, which the generated component implements.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return newActivityRetainedBuilder();
    }
}
