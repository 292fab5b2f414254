package com.dralaNia.features.authentication.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.User;
import com.dralaNia.utils.StringUtils;

// Verifies the user's phone with the SMS code sent to it, and keeps the updated user in the session.
public final class BindPhoneTask extends AccountTask<Object> {
	private final ApiService apiService;
	private final UserSession session;
	private Runnable codeSentCallback = () -> {};
	private Consumer<User> userCallback = user -> {};

	public BindPhoneTask(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
		// sendCode and bind share one value callback, told apart by type: a User means bind
		// succeeded, anything else means a code was sent.
		valueCallback = value -> {
			if (value instanceof User) {
				userCallback.accept((User) value);
			} else {
				codeSentCallback.run();
			}
		};
	}

	public BindPhoneTask doOnStart(Runnable task) {
		startHandler = task;
		return this;
	}

	public BindPhoneTask doOnFinish(Runnable task) {
		finishHandler = task;
		return this;
	}

	public BindPhoneTask doOnCodeSent(Runnable callback) {
		codeSentCallback = callback;
		return this;
	}

	public BindPhoneTask doOnSuccess(Consumer<User> callback) {
		userCallback = callback;
		return this;
	}

	public BindPhoneTask doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	public void sendCode(CharSequence phone) {
		run(ApiService.ApiAction.SEND_CODE, () -> {
			require(!StringUtils.isEmpty(phone), ErrorCode.EMPTY_PHONE);
			apiService.sendCode(phone.toString());
			// The phone is returned, not a User, so the result goes to codeSentCallback.
			return phone;
		});
	}

	public void bind(String phone, String code) {
		run(ApiService.ApiAction.BIND_PHONE, () -> {
			require(!StringUtils.isEmpty(phone), ErrorCode.EMPTY_PHONE);
			require(!StringUtils.isEmpty(code), ErrorCode.EMPTY_SMS);
			User user = requireUser(session.getUser());
			user = apiService.bindPhone(user.id, user.token, phone, code);
			session.setUser(user);
			// The updated user is stored in the session before userCallback gets it.
			return user;
		});
	}
}
