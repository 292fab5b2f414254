package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The movie home's highlights, in parts: the recommended, groups of movies, rankings, a web part and an advert. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Highlight {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Recommend {
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class MovieGroup {
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Ranking {
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Web {
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Advertise {
    }
}
