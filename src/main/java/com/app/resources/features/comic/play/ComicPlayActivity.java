/*
 * Displays one chapter of a comic as a vertical, zoomable list of page images and lets the user
 * step between chapters. The ComicDetail and the starting chapter index arrive through
 * ComicPlayArgs, or the detail is restored from saved state, and initViews then binds the toolbar,
 * the chapter controls and the list. Previous and next clicks record the first visible page in the
 * current chapter's readPosition and move chapterIndex. showChapter then builds a new adapter and
 * scrolls back to that chapter's saved position. The chapter controls reappear on upward scrolling
 * or at the list's end, and hide again after five seconds without a newer interaction.
 */
package com.app.resources.features.comic.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.navigation.ActivityArgs;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.app.resources.features.shared.widget.ZoomRecyclerView;
import com.app.resources.model.comic.ComicChapterInfo;
import com.app.resources.model.comic.ComicDetail;
import com.dralaNia.data.UserSession;

import java.util.ArrayList;

/**
 * Comic play page view
 */

public final class ComicPlayActivity extends ComicPlayBaseActivity {
    private static final String TAG = ComicPlayActivity.class.getSimpleName();

    /**
     * Package-private so that ComicPlayFieldInjector, in the same package, can assign it.
     */
    UserSession userSession;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ConstraintLayout controlsLayout;
    private LinearLayout previousButton;
    private LinearLayout nextButton;
    private TextView chapterText;
    private ZoomRecyclerView recyclerView;

    private ComicDetail comicDetail;
    /**
     * Index into comicDetail.chapters of the chapter on screen; every view update reads the
     * chapter at this index, so it must stay within 0 to size-1.
     */
    private int chapterIndex = 0;
    private ComicPageAdapter adapter;
    /**
     * Time in milliseconds of the latest showControlsTemporarily call; each pending hide check
     * compares against it.
     */
    private long lastInteractionTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new UmengObserver("漫畫內頁"));

        // Data
        comicDetail = ((ComicPlayArgs)getArgs()).comicDetail;
        chapterIndex = ((ComicPlayArgs)getArgs()).chapterIndex;
        // Only the detail is taken from saved state; chapterIndex always comes from the launch
        // arguments and is not written to the saved bundle.
        if (comicDetail == null && savedInstanceState != null) {
            comicDetail = savedInstanceState.getParcelable("key_comic_detail");
            // With no detail there is nothing to show, so the activity closes before any layout is
            // set.
            if (comicDetail == null) {
                finish();
                return;
            }
        }

        // Views
        setContentView(R.layout.view_comic_play);
        initViews();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the same key that onCreate reads back when the launch arguments carry no
        // detail.
        if (comicDetail != null) {
            outState.putParcelable("key_comic_detail", comicDetail);
        }
    }

    private void initViews() {
        setSupportActionBar(toolbar = findViewById(R.id.toolbar_live));
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_large);
        toolbar.setNavigationContentDescription(R.string.toolbar_navigation_content);
        toolbar.setNavigationOnClickListener(ViewListeners.clickListener(v -> onNavigationClicked(v)));
        toolbarTitle = toolbar.findViewById(R.id.text_toolbar_title);
        // Requires a non-empty chapters list and an in-range chapterIndex, since get throws
        // otherwise.
        toolbarTitle.setText(comicDetail.chapters.get(chapterIndex).title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        controlsLayout = findViewById(R.id.bg_change_chapter_comic_play);
        previousButton = findViewById(R.id.bg_previous_comic_play);
        previousButton.setOnClickListener(ViewListeners.clickListener(v -> onPreviousClicked(v)));
        nextButton = findViewById(R.id.bg_next_comic_play);
        nextButton.setOnClickListener(ViewListeners.clickListener(v -> onNextClicked(v)));
        chapterText = findViewById(R.id.text_current_chepter_comic_play);
        // Formats the current chapter's number together with the number of the last chapter in the
        // list.
        chapterText.setText(getString(R.string.comic_play_current_chapter,
                comicDetail.chapters.get(chapterIndex).number, comicDetail.chapters.get(comicDetail.chapters.size()-1).number));

        recyclerView = findViewById(R.id.comic_play_recycler);
        recyclerView.setHasFixedSize(true);
        // Starts with no images; the starting chapter's URLs are supplied further down, after the
        // layout manager is set.
        adapter = new ComicPageAdapter(this, null);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the controls at once, while scrolling up, or
                // reaching the bottom where canScrollVertically(1) is false, shows them for five
                // seconds. The visibility checks stop each branch from firing again while the
                // state already matches.
                if (dy > 0 && controlsLayout.getVisibility() == View.VISIBLE) {
                    controlsLayout.setVisibility(View.INVISIBLE);
                } else if (dy < 0 && controlsLayout.getVisibility() != View.VISIBLE) {
                    showControlsTemporarily();
                } else if (!recyclerView.canScrollVertically(1) && controlsLayout.getVisibility() != View.VISIBLE) {
                    showControlsTemporarily();
                }
            }
        });

        recyclerView.setEnableScale(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // 初始化
        if (comicDetail.chapters.size() > 0) {
            ComicChapterInfo info = comicDetail.chapters.get(chapterIndex);
            adapter.replaceImageUrls(buildImageUrls(comicDetail.id, info), true);
            recyclerView.scrollToPosition(0);
        }
        updateChapterControls();
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void onPreviousClicked(View view) {
        showControlsTemporarily();
        // Saves the first visible page of the chapter being left, so that showChapter can scroll
        // back to it when the user returns.
        comicDetail.chapters.get(chapterIndex).readPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // No bounds check here, because updateChapterControls shows this button only when
        // chapterIndex > 0.
        --chapterIndex;
        showChapter();
    }

    private void onNextClicked(View view) {
        showControlsTemporarily();
        comicDetail.chapters.get(chapterIndex).readPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // Kept in range because the next button is shown only while chapterIndex < size-1.
        ++chapterIndex;
        showChapter();
    }

    private void showChapter() {
        // Each chapter gets a fresh adapter holding its page URLs, and swapAdapter replaces the
        // previous one in the list.
        adapter = new ComicPageAdapter(this,
                buildImageUrls(comicDetail.id, comicDetail.chapters.get(chapterIndex)), null);
        recyclerView.swapAdapter(adapter, false);
        // Restores the position recorded when this chapter was last left. For example, leaving the
        // chapter at index 2 while page 7 is first visible, then coming back, scrolls to 7.
        recyclerView.scrollToPosition(comicDetail.chapters.get(chapterIndex).readPosition);
        toolbarTitle.setText(comicDetail.chapters.get(chapterIndex).title);
        updateChapterControls();
    }

    private void updateChapterControls() {
        // INVISIBLE rather than GONE keeps the buttons' layout space, so the layout does not shift
        // at the first or last chapter.
        if (chapterIndex > 0) {
            previousButton.setVisibility(View.VISIBLE);
        } else {
            previousButton.setVisibility(View.INVISIBLE);
        }
        // Next is hidden on the last chapter, which keeps onNextClicked from stepping past the
        // end.
        if (chapterIndex < comicDetail.chapters.size()-1) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
        chapterText.setText(getString(R.string.comic_play_current_chapter,
                comicDetail.chapters.get(chapterIndex).number, comicDetail.chapters.get(comicDetail.chapters.size()-1).number));
    }

    private ArrayList<String> buildImageUrls(int comicId, ComicChapterInfo chapter) {
        ArrayList<String> imageUrls = new ArrayList<>();
        // Pages are numbered from 1 to chapter.pages inclusive, so zero pages give an empty list.
        for (int i = 1; i <= chapter.pages; i++) {
            // For example, comic 12 with chapter number 3 gives, for page 2, the base image URL
            // followed by /content/comic/12/3/2.
            imageUrls.add(App.from(this).getComicSysInfo().imageUrl + "/content/comic/" + comicId + "/" + chapter.number + "/" + i);
        }
        return imageUrls;
    }

    private void showControlsTemporarily() {
        lastInteractionTime = System.currentTimeMillis();
        controlsLayout.setVisibility(View.VISIBLE);
        // Each call posts its own check, and a check hides the controls only if no later call has
        // moved lastInteractionTime. With calls at 0 ms and 3000 ms, the check at 5000 ms sees
        // 2000 ms and does nothing, and the check at 8000 ms hides them.
        controlsLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastInteractionTime >= 5000) { // 判斷是否超過 5 秒未觸發操作
                    controlsLayout.setVisibility(View.INVISIBLE);
                }
            }
        }, 5000); // 在 5 秒後執行檢查
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static class ComicPlayArgs extends ActivityArgs {
        private final ComicDetail comicDetail;
        private final int chapterIndex;

        public ComicPlayArgs(int chapterIndex, ComicDetail comicDetail) {
            this.comicDetail = comicDetail;
            this.chapterIndex = chapterIndex;
        }

        @Override
        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, ComicPlayActivity.class);
            // The detail's extra key matches the key used for the saved instance state.
            intent.putExtra("key_comic_detail", comicDetail);
            intent.putExtra("key_comic_cur_chapter", chapterIndex);
            return intent;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Fields go after the base class data and must be read back in this same order by the
            // Parcel constructor.
            super.writeToParcel(out, flags);
            out.writeParcelable(comicDetail, 1);
            out.writeInt(chapterIndex);
        }

        /**
         * Rebuilds arguments through the protected Parcel constructor.
         */
        public static final Parcelable.Creator<ComicPlayArgs> CREATOR =
                new Parcelable.Creator<ComicPlayArgs>() {
                    @Override
                    public ComicPlayArgs createFromParcel(Parcel parcel) {
                        return new ComicPlayArgs(parcel);
                    }

                    @Override
                    public ComicPlayArgs[] newArray(int size) {
                        return new ComicPlayArgs[size];
                    }
                };

        protected ComicPlayArgs(Parcel in) {
            super(in);
            // Reads mirror writeToParcel: base data first, then the detail, then the chapter
            // index.
            comicDetail = in.readParcelable(ComicDetail.class.getClassLoader());
            chapterIndex = in.readInt();
        }
    }
}
