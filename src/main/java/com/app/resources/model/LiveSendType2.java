package com.app.resources.model;

import java.util.Collections;
import java.util.Map;

/** A chat message sent to the room: {"Type": 2, "Data": {"Text": ...}}. */
public final class LiveSendType2 {
    public final int Type = 2;
    public final Map<String, String> Data;

    public LiveSendType2(String message) {
        Data = Collections.singletonMap("Text", message);
    }
}
