package com.app.resources.model;

/** The chat's answer to joining: the user's points and whether the user is VIP. */
public final class LiveReceiveType1 {
    public int Point;
    public int IsVIP;
}
