/*
 * Sets the package-private roomsLoader, so onAttach then skips its own injection.
 */
package com.app.resources.features.live;

public final class LiveListFragmentInjector {
    public static void injectRoomsLoader(LiveListFragment instance, LiveRoomsLoader roomsLoader) {
        instance.roomsLoader = roomsLoader;
    }
}
