package com.app.resources;

import com.dralaNia.main.MainFragment;

import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent {

    public abstract void inject(MainFragment fragment);
}
