package com.app.resources.features.live;

public interface LiveRoomAttachable {
    void attach(LiveRoomActivity activity);
}
