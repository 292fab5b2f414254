package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/** A question the user sent to the customer service, and its reply once there is one. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Feedback {
    public String id;
    public String content;
    public Date date;
    public String replyContent;
    public Date replyDate;
}
