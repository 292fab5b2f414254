package com.dralaNia.error;

/** The server could not answer the request (an HTTP error status). */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
