/*
 * Static setters for BindAccountFragment's send-code and bind tasks. Once bindAccountTask is set,
 * the fragment's onAttach skips its own component injection.
 */
package com.dralaNia.features.authentication.account;

import com.dralaNia.features.authentication.task.BindAccountTask;
import com.dralaNia.features.authentication.task.SendCodeTask;

public final class BindAccountFragmentInjector {
    public static void injectSendCodeTask(BindAccountFragment instance, SendCodeTask sendCodeTask) {
        instance.sendCodeTask = sendCodeTask;
    }

    public static void injectBindAccountTask(BindAccountFragment instance, BindAccountTask bindAccountTask) {
        instance.bindAccountTask = bindAccountTask;
    }
}
