package com.app.resources;

import static org.junit.Assert.assertTrue;
import static stub.Start.await;

import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The settings, from the profile's toolbar menu, switch the pictures to come as resources. */
public class SettingsTest extends AppTestBase {

    @Test
    public void theSettingsSwitchTheImageResource() {
        startAtProfile();
        ((Toolbar) main.findViewById(R.id.toolbar_profile)).getMenu().performIdentifierAction(R.id.menu_settings, 0);
        ShadowLooper.idleMainLooper();
        await(() -> main.findViewById(R.id.switch_settings_image_resource) != null);
        ((CompoundButton) main.findViewById(R.id.switch_settings_image_resource)).performClick();
        assertTrue(App.from(main).isBase64Enabled());
    }
}
