package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** What points buy: a movie, or a package (VIP days, download quota) of the kind its type names. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class PurchasePackage {
    public int point;
    public Type type;

    public PurchasePackage() {
    }

    public PurchasePackage(Type type, int point) {
        this.type = type;
        this.point = point;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Type {
        public static final int MOVIE = 1;

        public int code;
        public String name;

        public Type() {
        }

        public Type(int code) {
            this.code = code;
        }
    }
}
