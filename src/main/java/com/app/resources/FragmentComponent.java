package com.app.resources;

import com.dralaNia.features.authentication.account.BindAccountFragment;
import com.dralaNia.features.authentication.forgetpassword.ForgetPasswordFragment;
import com.dralaNia.features.authentication.forgetpassword.ForgetPasswordInjector;
import com.dralaNia.features.authentication.login.LoginFragment;
import com.dralaNia.features.authentication.password.ChangePasswordFragment;
import com.dralaNia.features.authentication.password.ChangePasswordInjector;
import com.dralaNia.features.authentication.phone.BindPhoneFragment;
import com.dralaNia.features.authentication.register.RegisterFragment;
import com.dralaNia.features.authentication.register.RegisterInjector;
import com.dralaNia.main.MainFragment;
import com.dralaNia.profile.ProfileComponent;
import com.dralaNia.profile.ProfileFragment;

import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent, RegisterInjector, ForgetPasswordInjector, ChangePasswordInjector, ProfileComponent {

    public abstract void inject(MainFragment fragment);

    public abstract void inject(LoginFragment fragment);

    public abstract void inject(BindPhoneFragment fragment);

    public abstract void inject(BindAccountFragment fragment);

    @Override
    public abstract void inject(RegisterFragment fragment);

    @Override
    public abstract void inject(ForgetPasswordFragment fragment);

    @Override
    public abstract void inject(ChangePasswordFragment fragment);

    @Override
    public abstract void inject(ProfileFragment fragment);
}
