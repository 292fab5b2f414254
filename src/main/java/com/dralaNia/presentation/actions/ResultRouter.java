package com.dralaNia.presentation.actions;

import c.g.j.a;

import com.app.resources.R;
import com.app.resources.model.ApiException;
import com.app.resources.model.ErrorCode;
import com.app.resources.model.ErrorInfo;
import com.app.resources.utils.EnumMapBuilder;
import com.app.resources.utils.StringUtils;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class ResultRouter implements a<ErrorInfo> {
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

    private final Map<String, a<ErrorInfo>> handlersByName = new HashMap<>();
    private a<Integer> errorHandler = result -> {};
    private a<ErrorInfo> defaultHandler = value -> {};
    private a<ErrorInfo> fallbackHandler = value -> {};

    public static ResultRouter withLogging(a<ErrorInfo> logger) {
        ResultRouter router = new ResultRouter();
        router.fallbackHandler = value -> {
            j.a.a.c(value.getError());
            logger.a(value);
        };
        return router;
    }

    @Override
    public void a(ErrorInfo result) {
        ErrorCode key = result.getErrorCode();
        if (key != null) {
            errorHandler.a(ERROR_MESSAGES.get(key));
        } else {
            if (result.getError() instanceof ApiException) {
                defaultHandler.a(result);
            } else {
                a<ErrorInfo> handler = handlersByName.get(result.getCode());
                if (handler != null) {
                    handler.a(result);
                } else {
                    fallbackHandler.a(result);
                }
            }
        }
    }

    public ResultRouter addHandler(String methodName, a<ErrorInfo> handler) {
        if (handlersByName.get(methodName) == null) {
            handlersByName.put(methodName, handler);

            // A handler for code "0000001" also serves "NotLogin" unless one is already set.
            if (StringUtils.matches("0000001", methodName) 
              && handlersByName.get("NotLogin") == null) {
                handlersByName.put("NotLogin", handler);
            }
        }
        return this;
    }

    public ResultRouter setErrorHandler(a<Integer> handler) {
        errorHandler = handler;
        return this;
    }

    public ResultRouter setDefaultHandler(a<ErrorInfo> handler) {
        defaultHandler = handler;
        return this;
    }
}
