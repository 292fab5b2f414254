package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A way to pay for one product. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class PaymentMethod {
    public int id;
    public String name;
    public String icon;
}
