package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A link out of the app: a web page ("" or "1") or the profile ("2"). */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class ExternalSource {
    public String type;
    public String url;
}
