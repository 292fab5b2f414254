/*
 * Shows the backend's news in a WebView, either as a dialog or as a page inside the navigation
 * container. Dependencies are injected on first attach. onViewCreated wires the close controls,
 * runs GetNewsTask and loads the returned HTML with its title; onDestroyView detaches the task's
 * observers. Whether it shows as a dialog decides both the back action and how close leaves.
 */
package com.dralaNia.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.app.resources.FragmentComponent;
import com.dralaNia.binding.WebviewDialogBinding;
import com.dralaNia.data.AppSettings;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.main.task.GetNewsTask;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The news page of the backend: opened as a page (the profile's NEWS), or added over a screen as a pop-up. */
public final class NewsPage extends DialogFragment {

    AppSettings preferenceStore;
    String apiKey;
    /**
     * Also serves as the injection marker: onAttach injects only while it is null.
     */
    GetNewsTask newsTask;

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

        // A pop-up is added over the screen, a page is opened in its place (the fragment tells which it is).
        public Screen(boolean popup) {
            super("最新消息");
        }

        @Override
        protected Fragment createFragment() {
            return new NewsPage();
        }

        private Screen(Parcel in) {
            super(in);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (newsTask == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same view serves both modes; as a dialog, DialogFragment places it in its window.
        return WebviewDialogBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebviewDialogBinding binding = WebviewDialogBinding.bind(view);
        HeaderView toolbar = new HeaderView(binding.dialogTitleToolbar);
        binding.dialogNegativeButton.setOnClickListener(v -> close());
        binding.dialogNegativeCloseButton.setOnClickListener(v -> close());
        // Only the embedded page gets a toolbar navigation action; as a dialog, the two buttons
        // close it.
        if (!getShowsDialog()) {
            toolbar.setNavigationAction(this::close);
        }
        newsTask.setNewsCallback(news -> {
            toolbar.setTitle(news.title);
            // With a null base URL, relative links in the HTML have no base to resolve against.
            // The data is read as UTF-8 text/html.
            binding.dialogWebView.loadDataWithBaseURL(null, news.html, "text/html", "UTF-8", null);
        }).setOnErrorListener(error -> AlertDialogHelper.show(requireContext(), error.getMessage())).execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the task's observers so a result arriving later does not touch the destroyed
        // binding.
        newsTask.clearObservers();
    }

    private void close() {
        // Dismiss for a dialog, navigator back for an embedded page, matching how the fragment was
        // shown.
        if (getShowsDialog()) {
            dismiss();
        } else {
            FragmentNavigator.from(this).back();
        }
    }
}
