package com.dralaNia.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** A screen the navigator can open: it names the screen and makes its fragment, which keeps it as argument. */
public abstract class BaseScreen implements Parcelable {
    static final String KEY_SCREEN = "key-screen";

    private final String name;

    protected BaseScreen(String name) {
        this.name = name;
    }

    protected BaseScreen(Parcel in) {
        this.name = in.readString();
    }

    protected abstract Fragment createFragment();

    public final Fragment getFragment() {
        Fragment fragment = createFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_SCREEN, this);
        fragment.setArguments(arguments);
        return fragment;
    }

    public String getPageName() {
        return name;
    }

    // The animations of the screen's fragment transaction, when it is opened and when it is left.
    public void applyPushAnimation(FragmentTransaction transaction, boolean enter) {
    }

    public void applyPopAnimation(FragmentTransaction transaction, boolean enter) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
