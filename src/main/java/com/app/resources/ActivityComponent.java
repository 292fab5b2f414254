package com.app.resources;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    public abstract FragmentComponentBuilder newFragmentBuilder();

    public abstract void injectMainActivity(MainActivity activity);

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return newFragmentBuilder();
    }
}
