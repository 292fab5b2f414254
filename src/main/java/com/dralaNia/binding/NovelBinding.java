/*
 * Holds typed references into the novel reader layout: a toolbar guideline, a nested
 * ToolbarBinding and a WebView under a ConstraintLayout root. bind casts the root, then looks up
 * the guideline, the toolbar and the web view in that order. The first missing one ends the
 * lookups with a NullPointerException carrying its resource name.
 */
package com.dralaNia.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class NovelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, obtained by casting the root in bind.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline toolbarGuideline;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    @NonNull
    public final WebView webView;

    private NovelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                                 @NonNull Guideline toolbarGuideline, @NonNull ToolbarBinding toolbarBinding,
                                 @NonNull WebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.toolbarGuideline = toolbarGuideline;
        this.toolbarBinding = toolbarBinding;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.toolbar_guideline;
            Guideline toolbarGuideline = rootView.findViewById(R.id.toolbar_guideline);
            if (toolbarGuideline == null) {
                break missingId;
            }

            id = R.id.toolbar_novel;
            View toolbarNovel = rootView.findViewById(R.id.toolbar_novel);
            if (toolbarNovel == null) {
                break missingId;
            }
            // This runs before the web view lookup. When web_view_novel is missing, the toolbar
            // binding has already been built and is then dropped as the exception is thrown.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarNovel);

            id = R.id.web_view_novel;
            WebView webViewNovel = rootView.findViewById(R.id.web_view_novel);
            if (webViewNovel == null) {
                break missingId;
            }

            return new NovelBinding((ConstraintLayout) rootView, container, toolbarGuideline,
                    toolbarBinding, webViewNovel);
        }
        // id still holds the id of the failed lookup, which is one of toolbar_guideline,
        // toolbar_novel or web_view_novel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
