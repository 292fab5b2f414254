package com.app.resources.features.live;

import com.app.resources.session.UserSession;

public final class LiveRoomSessionBinder {
    public static void bindSession(LiveRoomActivity host, UserSession session) {
        host.userSession = session;
    }
}
