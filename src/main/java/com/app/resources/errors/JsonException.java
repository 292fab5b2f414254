package com.app.resources.errors;

/** A chat frame that could not be written or read. */
public class JsonException extends RuntimeException {
    public JsonException(String message) {
        super(message);
    }
}
