package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** A movie as the lists and the detail screen show it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Movie {
    public int id;
    public int sourceId;
    public String name;
    public String poster;
    public String image;
    public String imgbase64;
    public String createTime;
    public int point;
    public long playCount;
    public long favoriteCount;
    public Channel channel;
    public List<Category> categories;
    public List<Actor> actors;
    public boolean favorite;
    public long fileSize;
    public int download;
}
