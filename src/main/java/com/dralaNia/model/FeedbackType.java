package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** What a question to the customer service is about. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class FeedbackType {
    public int id;
    public String value;
}
