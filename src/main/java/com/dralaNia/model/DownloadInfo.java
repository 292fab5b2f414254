package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/** What the server gives to download a movie: the file, its size, until when, and the ids to confirm it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class DownloadInfo {
    public String id;
    public String verifyId;
    public Date expireDate;
    public long fileSize;
    public String name;
    public String url;
}
