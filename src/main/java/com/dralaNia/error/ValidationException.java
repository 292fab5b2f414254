package com.dralaNia.error;

/** An answer that lacks what the app needs from it. */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
