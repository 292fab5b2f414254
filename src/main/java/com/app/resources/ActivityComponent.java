/*
 * The activity-level Hilt component. It declares abstract inject methods for the activities, plus
 * bridges that let feature injector interfaces and Hilt's fragment component manager reach them
 * without knowing this class.
 */
package com.app.resources;

import com.app.resources.features.comic.play.ComicPlayActivity;
import com.app.resources.features.comic.play.ComicPlayInjector;
import com.app.resources.features.live.LiveRoomActivity;
import com.app.resources.features.live.LiveRoomAttachable;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.authentication.AuthActivityInjector;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, AuthActivityInjector, ComicPlayInjector,
        LiveRoomAttachable {

    /**
     * Hilt's FragmentComponentManager gets the fragment component's builder through
     * fragmentComponentBuilder below, which forwards here.
     */
    public abstract FragmentComponentBuilder newFragmentBuilder();

    public abstract void injectMainActivity(MainActivity activity);

    public abstract void injectAuth(AuthActivity activity);

    @Override
    public abstract void inject(ComicPlayActivity activity);

    public abstract void injectLiveActivity(LiveRoomActivity activity);

    /**
     * attach and inject(AuthActivity) only forward to the matching inject method, so feature code
     * can call them through LiveRoomAttachable or AuthActivityInjector.
     */
    @Override
    public void attach(LiveRoomActivity activity) {
        injectLiveActivity(activity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return newFragmentBuilder();
    }

    @Override
    public void inject(AuthActivity activity) {
        injectAuth(activity);
    }
}
