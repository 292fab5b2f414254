/*
 * Defines the subscription prompt as a PopupScreen with fixed title and message resources, plus a
 * dialog fragment that inherits PopupFragment's alert building. The screen's createFragment
 * returns this dialog, which reads the screen from its arguments and shows a single close button.
 */
package com.dralaNia.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.app.resources.R;
import com.dralaNia.navigation.PopupScreen;

/** The promotion tab's prompt to subscribe to VIP, shown once a period. */
public final class SubscriptionPromptDialog extends PopupScreen.PopupFragment {

    public static final class SubscriptionPromptScreen extends PopupScreen {
        public static final Parcelable.Creator<SubscriptionPromptScreen> CREATOR = new Parcelable.Creator<SubscriptionPromptScreen>() {
            @Override
            public SubscriptionPromptScreen createFromParcel(Parcel source) {
                return new SubscriptionPromptScreen(source);
            }

            @Override
            public SubscriptionPromptScreen[] newArray(int size) {
                return new SubscriptionPromptScreen[size];
            }
        };

        // Shown as a pop-up over the screen that adds it.
        public SubscriptionPromptScreen(boolean popup) {
            // PopupScreen stores the page name and both string ids and writes them to the Parcel,
            // so the prompt survives being rebuilt.
            super("訂閱提示", R.string.subscription_prompt_title, R.string.subscription_prompt_message);
        }

        @Override
        protected Fragment createFragment() {
            return new SubscriptionPromptDialog();
        }

        private SubscriptionPromptScreen(Parcel in) {
            super(in);
        }
    }
}
