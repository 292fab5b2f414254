/*
 * Binds one switch to the image-resource flag in AppSettings. When the view is created, the switch
 * shows the stored value, and every toggle after that writes the new value straight back. The
 * AppSettings instance is injected in onAttach, and the toolbar's navigation action goes back.
 */
package com.dralaNia.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.dralaNia.binding.ToolbarTextBinding;
import com.dralaNia.data.AppSettings;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The app's settings (AppSettings): whether the pictures come as resources in the answers. */
public final class SettingsFragment extends BaseFragment {

    /**
     * Package-visible so that SettingsFragmentInjector can assign it. onAttach treats null here as
     * "not injected yet".
     */
    AppSettings preferenceStore;

    public static final class Screen extends BaseScreen {
        public static final Parcelable.Creator<Screen> CREATOR = new Parcelable.Creator<Screen>() {
            @Override
            public Screen createFromParcel(Parcel source) {
                return new Screen(source);
            }

            @Override
            public Screen[] newArray(int size) {
                return new Screen[size];
            }
        };

        public Screen() {
            super("設定頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new SettingsFragment();
        }

        private Screen(Parcel in) {
            super(in);
        }
    }

    public SettingsFragment() {
        super(R.layout.view_settings);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injects only when no AppSettings has been assigned yet, so an existing value is kept.
        if (preferenceStore == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HeaderView toolbar = new HeaderView(ToolbarTextBinding.bind(view.findViewById(R.id.toolbar_settings)));
        toolbar.setTitle(R.string.settings_title);
        toolbar.setNavigationAction(() -> FragmentNavigator.from(this).back());
        CompoundButton imageResource = view.findViewById(R.id.switch_settings_image_resource);
        // The stored value is applied before the listener is attached, so restoring it does not
        // fire a write of the same value back.
        imageResource.setChecked(preferenceStore.isImageResourceEnabled());
        // Each change is saved at once; the page has no separate save step.
        imageResource.setOnCheckedChangeListener((button, checked) -> preferenceStore.setImageResourceEnabled(checked));
    }
}
