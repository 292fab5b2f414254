/*
 * Hosts the authentication screens in a full-screen container built in code, with the login screen
 * as the navigator's starting screen. The container id is generated once and then carried through
 * saved state. Back presses go to the navigator first, and reach normal activity handling only
 * when the navigator reports nothing to go back to. LoginRequest is the parcelable argument object
 * that builds the Intent opening this activity.
 */
package com.dralaNia.features.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import com.app.resources.R;
import com.dralaNia.features.authentication.login.LoginFragment;
import com.dralaNia.navigation.ActivityArgs;
import com.dralaNia.navigation.FragmentNavigator;

public final class AuthActivity extends HiltActivityBase {

    /**
     * Assigned in onCreate; back presses depend on it already being attached.
     */
    private FragmentNavigator navigator;
    private int containerId;

    /**
     * Reads containerId, so it must run after onCreate assigns it; the returned id is the view the
     * navigator places screens into.
     */
    private int createContainer() {
        FrameLayout view = new FrameLayout(this);
        view.setId(containerId);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(view);
        return containerId;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_fade, R.anim.exit_to_bottom);
    }

    @Override
    public void onBackPressed() {
        // When back() returns false, the navigator is released before the default handling runs.
        if (!navigator.back()) {
            navigator.release();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Reusing the saved id keeps restored fragments pointed at a container with the same id
        // after recreation.
        containerId = state == null ? View.generateViewId() : state.getInt("key-container-id");
        navigator = FragmentNavigator.attach(this, createContainer(), new LoginFragment.LoginScreen());
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_fade);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key-container-id", containerId);
    }

    public static class LoginRequest extends ActivityArgs {

        public static final Parcelable.Creator<LoginRequest> CREATOR = new Parcelable.Creator<LoginRequest>() {
            @Override
            public LoginRequest createFromParcel(Parcel parcel) {
                return new LoginRequest(parcel);
            }

            @Override
            public LoginRequest[] newArray(int i) {
                return new LoginRequest[i];
            }
        };

        public LoginRequest() {

        }

        @Override
        public Intent createIntent(Context context) {
            return new Intent(context, AuthActivity.class);
        }

        protected LoginRequest(Parcel in) {
            super(in);
        }
    }
}
