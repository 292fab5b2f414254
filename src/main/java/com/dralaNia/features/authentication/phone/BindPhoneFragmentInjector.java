/*
 * Static setters that assign BindPhoneFragment's binding and user-loading tasks. Once
 * bindPhoneTask is set, the fragment's onAttach skips its own component injection.
 */
package com.dralaNia.features.authentication.phone;

import com.dralaNia.features.authentication.task.BindPhoneTask;
import com.dralaNia.features.authentication.task.LoadUserTask;

public final class BindPhoneFragmentInjector {
    public static void injectBindPhoneTask(BindPhoneFragment instance, BindPhoneTask bindPhoneTask) {
        instance.bindPhoneTask = bindPhoneTask;
    }

    public static void injectLoadUserTask(BindPhoneFragment instance, LoadUserTask loadUserTask) {
        instance.loadUserTask = loadUserTask;
    }
}
