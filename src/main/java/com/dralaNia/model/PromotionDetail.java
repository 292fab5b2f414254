package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/** A row of a promotion report: when, who or what, and the bonus it gave. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class PromotionDetail {
    public Date date;
    public String name;
    public int effect;
}
