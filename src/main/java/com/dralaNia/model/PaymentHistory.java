package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A payment: when, how, the points it gave and its price. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class PaymentHistory {
    public String date;
    public String method;
    public int point;
    public String price;
}
