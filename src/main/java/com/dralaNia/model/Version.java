package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The newest version of the app, with its update text (HTML) and where its APK is. */
public final class Version {
    public final String version;
    public final String content;
    public final String apkUrl;

    @JsonCreator
    public Version(@JsonProperty("version") String version, @JsonProperty("content") String content,
                   @JsonProperty("apkUrl") String apkUrl) {
        this.version = version;
        this.content = content;
        this.apkUrl = apkUrl;
    }
}
