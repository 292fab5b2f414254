/*
 * A key and value pair read from JSON, ignoring unknown fields.
 */
package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class Channel {
    public int key;
    public String value;
}
