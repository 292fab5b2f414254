/*
 * API and web addresses read from JSON through the @JsonCreator constructor, where each parameter
 * is bound to the property of the same name. The fields are final, so an instance cannot change
 * after it is built.
 */
package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The API lines and the web addresses the start receives (base64 on the wire). */
public final class Url {
    public final String apiUrl;
    public final String apiUrlB;
    public final String apiUrlC;
    public final String apiUrlD;
    public final String webUrl;
    public final String novelUrl;
    public final String apiUrlS;
    public final String reportUrl;

    /**
     * Jackson passes null for any property missing from the JSON, so every field here can be null.
     */
    @JsonCreator
    public Url(@JsonProperty("apiUrl") String apiUrl, @JsonProperty("apiUrlB") String apiUrlB,
               @JsonProperty("apiUrlC") String apiUrlC, @JsonProperty("apiUrlD") String apiUrlD,
               @JsonProperty("webUrl") String webUrl, @JsonProperty("novelUrl") String novelUrl,
               @JsonProperty("apiUrlS") String apiUrlS, @JsonProperty("reportUrl") String reportUrl) {
        this.apiUrl = apiUrl;
        this.apiUrlB = apiUrlB;
        this.apiUrlC = apiUrlC;
        this.apiUrlD = apiUrlD;
        this.webUrl = webUrl;
        this.novelUrl = novelUrl;
        this.apiUrlS = apiUrlS;
        this.reportUrl = reportUrl;
    }
}
