package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A promotion: a banner that opens a product (type 1) or its web page, or the user's own referral link. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Promotion {
    public int type;
    public String url;
    public String name;
    public String image;
}
