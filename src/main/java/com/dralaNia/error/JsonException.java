package com.dralaNia.error;

/** An answer that carries an error code: the server's `Code`, or a local one such as "NotLogin". */
public class JsonException extends Exception {
    private final String code;

    public JsonException(String code) {
        this(code, code);
    }

    public JsonException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
