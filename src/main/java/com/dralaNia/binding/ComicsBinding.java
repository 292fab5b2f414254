/*
 * Wraps an already inflated comics screen, whose root is a ConstraintLayout, in typed references
 * to its title background, progress bar, list, channel tabs and a nested ToolbarBinding. The
 * static bind method is the only way to build one. It looks up each child by id in a fixed order
 * and throws a NullPointerException naming the first id that finds nothing. The private
 * constructor runs only when every lookup succeeds, so no public field is null afterwards.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.app.resources.R;

public final class ComicsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout titleBackground;

    /**
     * Not a child lookup: bind casts the root itself to ConstraintLayout, so this field and
     * getRoot return one object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView comicList;

    @NonNull
    public final TabLayout channelTabs;

    /**
     * Built by ToolbarBinding.bind from the view found at toolbar_comics, rather than holding that
     * view directly.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    private ComicsBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout titleBackground,
                                  @NonNull ConstraintLayout container, @NonNull ProgressBar progressBar,
                                  @NonNull RecyclerView comicList, @NonNull TabLayout channelTabs,
                                  @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.titleBackground = titleBackground;
        this.container = container;
        this.progressBar = progressBar;
        this.comicList = comicList;
        this.channelTabs = channelTabs;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComicsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bg_title;
            RelativeLayout bgTitle = rootView.findViewById(R.id.bg_title);
            if (bgTitle == null) {
                break missingId;
            }

            // The root is cast after the bg_title check. If bg_title is missing, the missing-view
            // error is thrown first; only when it was found does a root of another type fail here
            // with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.progress_comics;
            ProgressBar progressComics = rootView.findViewById(R.id.progress_comics);
            if (progressComics == null) {
                break missingId;
            }

            id = R.id.recycler_comics;
            RecyclerView recyclerComics = rootView.findViewById(R.id.recycler_comics);
            if (recyclerComics == null) {
                break missingId;
            }

            id = R.id.tab_comic_channels;
            TabLayout tabComicChannels = rootView.findViewById(R.id.tab_comic_channels);
            if (tabComicChannels == null) {
                break missingId;
            }

            id = R.id.toolbar_comics;
            View toolbarComics = rootView.findViewById(R.id.toolbar_comics);
            if (toolbarComics == null) {
                break missingId;
            }
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarComics);

            return new ComicsBinding((ConstraintLayout) rootView, bgTitle, container, progressComics,
                    recyclerComics, tabComicChannels, toolbarBinding);
        }
        // Reached only through a break, so id still holds the id whose lookup returned null. With
        // recycler_comics missing, the message ends in a name of the form
        // package:id/recycler_comics.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
