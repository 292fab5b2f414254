package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The news: a title and its page in HTML. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class NewsHtmlObj {
    public String title;
    public String html;
}
