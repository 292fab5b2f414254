package com.app.resources.features.live;

import com.dralaNia.data.UserSession;

public final class LiveRoomSessionBinder {
    public static void bindSession(LiveRoomActivity host, UserSession session) {
        host.userSession = session;
    }
}
