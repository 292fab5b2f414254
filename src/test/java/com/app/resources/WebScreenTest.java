package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stub.Start.screen;

import android.webkit.WebView;

import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.navigation.WebScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** S3: a web page screen opened by the navigator shows its address. */
public class WebScreenTest extends AppTestBase {

    @Test
    public void theWebScreenLoadsItsAddress() {
        startApp();
        FragmentNavigator.from(screen(main)).navigate(new WebScreen(backend.url() + "web/"));
        ShadowLooper.idleMainLooper();
        WebView page = (WebView) screen(main).requireView();
        assertEquals(backend.url() + "web/", shadowOf(page).getLastLoadedUrl());
    }
}
