package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** One kind of the user's promotion bonus: what is earned so far, what a withdrawal takes, and the rows it came from. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class PromotionReport {
    public int type;
    public String name;
    public int current;
    public int target;
    public int bonus;
    public List<PromotionDetail> details;

    public boolean isExchangeable() {
        return current >= target;
    }
}
