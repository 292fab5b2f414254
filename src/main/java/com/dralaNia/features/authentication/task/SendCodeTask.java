package com.dralaNia.features.authentication.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorCode;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.utils.StringUtils;

// Has a verification code sent to a phone (by SMS) or to an e-mail address.
public final class SendCodeTask extends AccountTask<Object> {
	private final ApiService apiService;
	private final UserSession session;

	public SendCodeTask(AppExecutorsProvider executorsProvider, ApiService apiService, UserSession session) {
		super(executorsProvider);
		this.apiService = apiService;
		this.session = session;
	}

	public SendCodeTask doOnSuccess(Runnable callback) {
		valueCallback = value -> callback.run();
		return this;
	}

	public SendCodeTask doOnError(Consumer<ErrorInfo> handler) {
		errorHandler = handler;
		return this;
	}

	/**
	 * Takes a CharSequence so a field's text can be passed as it is; it becomes a String only
	 * after the empty check.
	 */
	public void send(CharSequence target) {
		run(ApiService.ApiAction.SEND_CODE, () -> {
			// An empty target reports EMPTY_ACCOUNT whether it was meant as a phone or an e-mail.
			require(!StringUtils.isEmpty(target), ErrorCode.EMPTY_ACCOUNT);
			apiService.sendCode(target.toString());
			return target;
		});
	}
}
