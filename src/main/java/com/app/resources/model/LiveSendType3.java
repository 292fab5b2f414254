package com.app.resources.model;

import java.util.Collections;
import java.util.Map;

/** A gift of points to the anchor: {"Type": 3, "Data": {"Point": ...}}. */
public final class LiveSendType3 {
    public final int Type = 3;
    public final Map<String, Integer> Data;

    public LiveSendType3(int point) {
        Data = Collections.singletonMap("Point", point);
    }
}
