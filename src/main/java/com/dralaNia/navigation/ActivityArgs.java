package com.dralaNia.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** An activity the navigator can open, with the arguments it is opened with. */
public abstract class ActivityArgs implements Parcelable {
    static final String KEY_ARGS = "key-activity-args";

    protected ActivityArgs() {
    }

    protected ActivityArgs(Parcel in) {
    }

    public abstract Intent createIntent(Context context);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
