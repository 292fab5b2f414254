package com.app.resources.model;

/** A gift to the anchor: who gave it and how many points. */
public final class LiveReceiveType3 {
    public String UserName;
    public int Point;
}
