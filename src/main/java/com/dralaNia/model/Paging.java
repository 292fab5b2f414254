package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** One page of a longer list: its items, and how many pages and items there are in all. */
public final class Paging<T> {
    public final int totalSize;
    public final int pageCount;
    private final List<T> data;

    @JsonCreator
    public Paging(@JsonProperty("totalSize") int totalSize, @JsonProperty("pageCount") int pageCount,
                  @JsonProperty("data") List<T> data) {
        this.totalSize = totalSize;
        this.pageCount = pageCount;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getMovies() {
        return data;
    }

    public int getMoviesSize() {
        return data.size();
    }
}
