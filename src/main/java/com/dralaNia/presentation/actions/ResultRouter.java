/*
 * Routes each ErrorInfo to exactly one handler, chosen by a fixed priority. An ErrorInfo carrying
 * an ErrorCode is turned into a string resource id through a static table and passed to the error
 * handler. Otherwise an ApiException goes to the default handler, and any other error is looked up
 * by its string code among registered handlers, falling back to the fallback handler. Handlers are
 * set through chained calls before accept is used, and all start as no-ops.
 */
package com.dralaNia.presentation.actions;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.error.ApiException;
import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.utils.EnumMapBuilder;
import com.dralaNia.utils.StringUtils;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public final class ResultRouter implements Consumer<ErrorInfo> {
    /**
     * Codes absent from this table look up to null, so the error handler then receives null.
     */
    private static final EnumMap<ErrorCode, Integer> ERROR_MESSAGES =
            EnumMapBuilder.build(ErrorCode.class,
                    EnumMapBuilder.entry(ErrorCode.EMPTY_ACCOUNT, R.string.error_account_empty),
                    EnumMapBuilder.entry(ErrorCode.INVALID_ACCOUNT, R.string.error_account_email_format),
                    EnumMapBuilder.entry(ErrorCode.EMPTY_PWD, R.string.error_password_empty),
                    EnumMapBuilder.entry(ErrorCode.EMPTY_NEW_PWD, R.string.error_new_password_empty),
                    EnumMapBuilder.entry(ErrorCode.EMPTY_PHONE, R.string.error_phone_empty),
                    EnumMapBuilder.entry(ErrorCode.EMPTY_SMS, R.string.error_code_empty),
                    EnumMapBuilder.entry(ErrorCode.SHORT_PWD, R.string.error_password_length),
                    EnumMapBuilder.entry(ErrorCode.MISMATCH_PWD, R.string.error_confirm_new_password_not_match),
                    EnumMapBuilder.entry(ErrorCode.USED_ACCOUNT, R.string.error_account_registered),
                    EnumMapBuilder.entry(ErrorCode.EMPTY_NICKNAME, R.string.error_nickname_empty),
                    EnumMapBuilder.entry(ErrorCode.USED_NICKNAME, R.string.error_nickname_used),
                    EnumMapBuilder.entry(ErrorCode.EMPTY_CODE, R.string.error_verification_empty),
                    EnumMapBuilder.entry(ErrorCode.EMPTY_EMAIL, R.string.error_email_empty),
                    EnumMapBuilder.entry(ErrorCode.INVALID_EMAIL, R.string.error_email_format),
                    EnumMapBuilder.entry(ErrorCode.EMPTY_WITHDRAW_ANY, 0));

    private final Map<String, Consumer<ErrorInfo>> handlersByCode = new HashMap<>();
    private Consumer<Integer> errorHandler = result -> {};
    private Consumer<ErrorInfo> defaultHandler = value -> {};
    /**
     * Only withLogging replaces this no-op; a router built otherwise drops unmatched errors
     * silently.
     */
    private Consumer<ErrorInfo> fallbackHandler = value -> {};

    public static ResultRouter withLogging(Consumer<ErrorInfo> logger) {
        ResultRouter router = new ResultRouter();
        // Logs the throwable with Timber, then hands the same ErrorInfo to the caller's logger.
        router.fallbackHandler = value -> {
            Timber.e(value.getError());
            logger.accept(value);
        };
        return router;
    }

    @Override
    public void accept(ErrorInfo result) {
        // Example: an ErrorInfo with SHORT_PWD sends R.string.error_password_length to the error
        // handler, and no other handler runs, whatever its error or code.
        ErrorCode key = result.getErrorCode();
        if (key != null) {
            errorHandler.accept(ERROR_MESSAGES.get(key));
        } else {
            // Checked before the code lookup, so an ApiException never reaches a handler
            // registered by code.
            if (result.getError() instanceof ApiException) {
                defaultHandler.accept(result);
            } else {
                Consumer<ErrorInfo> handler = handlersByCode.get(result.getCode());
                if (handler != null) {
                    handler.accept(result);
                } else {
                    fallbackHandler.accept(result);
                }
            }
        }
    }

    public ResultRouter addHandler(String code, Consumer<ErrorInfo> handler) {
        // First registration wins: a later call for the same code is ignored rather than replacing
        // the handler.
        if (handlersByCode.get(code) == null) {
            handlersByCode.put(code, handler);

            // A handler for code "0000001" also serves "NotLogin" unless one is already set.
            if (StringUtils.matches("0000001", code) 
              && handlersByCode.get("NotLogin") == null) {
                handlersByCode.put("NotLogin", handler);
            }
        }
        return this;
    }

    public ResultRouter setErrorHandler(Consumer<Integer> handler) {
        errorHandler = handler;
        return this;
    }

    public ResultRouter setDefaultHandler(Consumer<ErrorInfo> handler) {
        defaultHandler = handler;
        return this;
    }
}
