package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** Something bought with points: what, the points, and the time it runs for. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class PurchaseHistory {
    public String movieName;
    public String description;
    public int point;
    public String startTime;
    public String endTime;
}
