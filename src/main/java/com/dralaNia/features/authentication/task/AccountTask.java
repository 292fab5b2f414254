/*
 * Checks account input before a request is made: subclasses call these static checks, and each
 * throws ErrorException with the given ErrorCode at the first rule that fails. requireUser turns
 * an absent user into a JsonException.
 */
package com.dralaNia.features.authentication.task;

import android.util.Patterns;

import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorException;
import com.dralaNia.error.JsonException;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.User;
import com.dralaNia.presentation.observers.RequestTask;
import com.dralaNia.utils.StringUtils;

/** The base of the account tasks: the input is checked before anything is sent. */
public abstract class AccountTask<T> extends RequestTask<T> {

	protected AccountTask(AppExecutorsProvider executorsProvider) {
		super(executorsProvider);
	}

	protected static void require(boolean valid, ErrorCode mistake) throws ErrorException {
		if (!valid) {
			throw new ErrorException(mistake);
		}
	}

	/**
	 * Emptiness is checked first, so an empty address reports `empty`, not `invalid`.
	 */
	protected static void checkEmail(String email, ErrorCode empty, ErrorCode invalid) throws ErrorException {
		require(!StringUtils.isEmpty(email), empty);
		require(Patterns.EMAIL_ADDRESS.matcher(email).matches(), invalid);
	}

	/**
	 * The order decides which error wins: "abc" confirmed as "abd" fails SHORT_PWD (3 < 6) before
	 * the mismatch is checked.
	 */
	protected static void checkNewPassword(String password, String confirmPassword, ErrorCode empty) throws ErrorException {
		require(!StringUtils.isEmpty(password), empty);
		require(password.length() >= 6, ErrorCode.SHORT_PWD);
		require(password.equals(confirmPassword), ErrorCode.MISMATCH_PWD);
	}

	protected static User requireUser(User user) throws JsonException {
		if (user == null) {
			throw new JsonException("NotLogin");
		}
		return user;
	}
}
