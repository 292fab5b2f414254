package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** What money buys, a group of products (VIP or points), each paid by one of its methods. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class ProductGroup {
    public static final int VIP = 1;

    public int type;
    public String title;
    public String subtitle;
    public String reminder;
    public List<Product> products;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Product {
        public String name;
        public String sub;
        public String desc;
        public String price;
        public String currency;
        public String extra;
        public List<PaymentMethod> paymentMethods;
    }
}
