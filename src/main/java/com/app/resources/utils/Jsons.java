/*
 * One shared ObjectMapper, set to ignore unknown properties, converts between JSON text and
 * objects; Jackson's ObjectMapper may be shared across threads once it is configured.
 */
package com.app.resources.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public final class Jsons {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T fromJson(String json, Class<T> type) throws IOException {
        // Throws IOException on malformed JSON or on JSON that does not fit the type.
        return MAPPER.readValue(json, type);
    }

    public static String toJson(Object value) throws JsonProcessingException {
        return MAPPER.writeValueAsString(value);
    }
}
