/*
 * A movie's fields, filled by Jackson with unknown properties ignored. Builder copies every field
 * of an existing movie into a new instance, so that favorite can change without altering the
 * original.
 */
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

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        /**
         * Each builder holds a single Movie, so build returns that same instance every time. A
         * favorite call after build changes the movie already returned.
         */
        private final Movie movie = new Movie();

        private Builder(Movie from) {
            movie.id = from.id;
            movie.sourceId = from.sourceId;
            movie.name = from.name;
            movie.poster = from.poster;
            movie.image = from.image;
            movie.imgbase64 = from.imgbase64;
            movie.createTime = from.createTime;
            movie.point = from.point;
            movie.playCount = from.playCount;
            movie.favoriteCount = from.favoriteCount;
            // The channel and both lists are shared, not copied, so editing them through the copy
            // also edits the source movie.
            movie.channel = from.channel;
            movie.categories = from.categories;
            movie.actors = from.actors;
            movie.favorite = from.favorite;
            movie.fileSize = from.fileSize;
            movie.download = from.download;
        }

        public Builder favorite(boolean favorite) {
            movie.favorite = favorite;
            return this;
        }

        public Movie build() {
            return movie;
        }
    }
}
