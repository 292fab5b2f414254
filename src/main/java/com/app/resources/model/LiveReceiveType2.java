package com.app.resources.model;

/** A chat message: who wrote it, and whether that is the anchor. */
public final class LiveReceiveType2 {
    public boolean IsModel;
    public String UserName;
    public String Text;
}
