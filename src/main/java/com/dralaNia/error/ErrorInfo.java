package com.dralaNia.error;

import com.dralaNia.api.ApiService;

/** An error of one API action, as the screens and ResultRouter read it. */
public final class ErrorInfo {
    private final Throwable error;
    private final ApiService.ApiAction action;

    public ErrorInfo(Throwable error, ApiService.ApiAction action) {
        this.error = error;
        this.action = action;
    }

    // The action that failed: the first part of the diagnostic a screen shows ("<category>.<code>.s<line>").
    public String getCategory() {
        return action.name();
    }

    // The server's or the local code ("0000001", "NotLogin", ...), or null.
    public String getCode() {
        return error instanceof JsonException ? ((JsonException) error).getCode() : null;
    }

    public ErrorCode getErrorCode() {
        return error instanceof ErrorException ? ((ErrorException) error).getErrorCode() : null;
    }

    public Throwable getError() {
        return error;
    }

    public String getMessage() {
        return error.getMessage();
    }

    // The server's "not logged in" code: the session has ended.
    public boolean isUnauthorized() {
        return "0000001".equals(getCode());
    }
}
