package com.solletor.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.app.resources.R;
import com.dralaNia.navigation.PopupScreen;

/**
 * Stand-in for the ad network's interstitial that the category tab launches once a period: ad services are not
 * rebuilt, so it shows a blank placeholder pop-up that closes.
 */
public final class InterstitialLauncherFragment extends PopupScreen.PopupFragment {

    public static final class InterstitialLauncherKey extends PopupScreen {
        public static final Parcelable.Creator<InterstitialLauncherKey> CREATOR = new Parcelable.Creator<InterstitialLauncherKey>() {
            @Override
            public InterstitialLauncherKey createFromParcel(Parcel source) {
                return new InterstitialLauncherKey(source);
            }

            @Override
            public InterstitialLauncherKey[] newArray(int size) {
                return new InterstitialLauncherKey[size];
            }
        };

        // Shown as a pop-up over the screen that adds it.
        public InterstitialLauncherKey(boolean popup) {
            super("插頁廣告", R.string.interstitial_title, R.string.interstitial_message);
        }

        @Override
        protected Fragment createFragment() {
            return new InterstitialLauncherFragment();
        }

        private InterstitialLauncherKey(Parcel in) {
            super(in);
        }
    }
}
