package com.dralaNia.error;

/** A mistake in the user's input, checked before any request is sent. */
public class ErrorException extends Exception {
    private final ErrorCode errorCode;

    public ErrorException(ErrorCode errorCode) {
        super(errorCode.name());
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
