/*
 * Opens a URL inside the app. The screen carries the address through its Parcel and builds a
 * WebFragment, which creates a WebView in code, loads that address and uses the view as its whole
 * layout.
 */
package com.dralaNia.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/** A web page, opened in the app. */
public final class WebScreen extends BaseScreen {

    public static final Parcelable.Creator<WebScreen> CREATOR = new Parcelable.Creator<WebScreen>() {
        @Override
        public WebScreen createFromParcel(Parcel source) {
            return new WebScreen(source);
        }

        @Override
        public WebScreen[] newArray(int size) {
            return new WebScreen[size];
        }
    };

    private final String url;

    public WebScreen(String url) {
        super("網頁");
        this.url = url;
    }

    private WebScreen(Parcel in) {
        super(in);
        // Read after the base fields, matching the order writeToParcel writes them.
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
    }

    @Override
    protected Fragment createFragment() {
        return new WebFragment();
    }

    public static final class WebFragment extends BaseFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            WebView webView = new WebView(requireContext());
            // A plain WebViewClient keeps link clicks inside this WebView instead of handing them
            // to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            // The cast holds only when this fragment was created by a WebScreen, as createFragment
            // does.
            webView.loadUrl(((WebScreen) getScreen()).url);
            return webView;
        }
    }
}
