package com.dralaNia.ui.tutorial;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.resources.R;
import com.dralaNia.navigation.PopupScreen;

/** The comic home's tutorial, shown once a period. */
public final class TutorialScreens {

    public static final class Tutorial extends PopupScreen {
        public static final Parcelable.Creator<Tutorial> CREATOR = new Parcelable.Creator<Tutorial>() {
            @Override
            public Tutorial createFromParcel(Parcel source) {
                return new Tutorial(source);
            }

            @Override
            public Tutorial[] newArray(int size) {
                return new Tutorial[size];
            }
        };

        // Shown as a pop-up over the screen that adds it.
        public Tutorial(boolean popup) {
            super("漫畫教學", R.string.tutorial_title, R.string.tutorial_message);
        }

        private Tutorial(Parcel in) {
            super(in);
        }
    }
}
