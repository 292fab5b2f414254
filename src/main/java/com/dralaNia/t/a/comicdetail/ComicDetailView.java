/*
 * Fills the comic detail screen and reacts to its scrolling, with a presenter-owned callback for
 * each user action. Collapsing the app bar fades in a shader image and, past a fixed offset, the
 * small title. showComicDetail fills the text fields, cover, tag flow layout and chapter list from
 * one ComicDetail. The tags field is shared: the tag adapter draws from it, and TagClickListener
 * maps a clicked position back to a tag name through it.
 */
package com.dralaNia.t.a.comicdetail;

import androidx.core.util.Consumer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.ChapterItemBinding;
import com.dralaNia.binding.ComicDetailBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.app.resources.model.comic.ComicChapterInfo;
import com.app.resources.model.comic.ComicDetail;
import com.app.resources.model.comic.IdNameObject;
import com.dralaNia.ui.comic.ComicDetailMvpView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

final class ComicDetailView extends BasePresenter implements ComicDetailMvpView {

    private final ComicDetailBinding binding;
    private final ComicChapterAdapter chapterAdapter;

    List<IdNameObject> tags;

    TagAdapter<IdNameObject> tagAdapter;

    private TagClickListener tagClickListener;

    ComicDetailView(ComicDetailBinding binding) {
        super(binding);
        this.binding = binding;

        chapterAdapter = new ComicChapterAdapter();
        binding.recyclerComicList.setAdapter(chapterAdapter);

        binding.recyclerComicList.setLayoutManager(new LinearLayoutManager(context));
        // Fires on every app bar move; verticalOffset runs from 0 (expanded) down to minus the
        // total scroll range (collapsed).
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int maxScroll = appBarLayout.getTotalScrollRange();
                Log.d("aaa", "cur hight = " + verticalOffset);
                // Fraction collapsed, for example offset -400 over a range of 800 gives 0.5 shader
                // alpha.
                float percentage = Math.abs((float)verticalOffset / maxScroll);
                binding.imageMovieShader.setAlpha(percentage);

                // The title only appears once the bar has scrolled more than 550 pixels. It then
                // takes the same fraction as alpha, so offset -600 of 800 gives 0.75, while -500
                // forces 0.
                if (verticalOffset < -550) {
                    binding.textComicTitle.setAlpha(percentage);
                    // show up
                } else {
                    binding.textComicTitle.setAlpha(0);
                    // hide
                }
            }
        });}

    @Override
    public void showRemoveFavoriteDialog(String comicTitle, Runnable onConfirmAction) {
        new AlertDialogHelper.Builder(context)
                .setTitle(R.string.favorite_dialog_remove_title)
                .setMessage(getString(R.string.comic_favorite_dialog_remove_message, comicTitle))
                .setPositiveButton(R.string.dialog_button_remove, onConfirmAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void setFavoriteIcon(boolean active) {
        binding.imgFavorite.setImageResource(
                active ? R.drawable.ic_favorite : R.drawable.ic_favorites_pink);
    }

    @Override
    public void showComicDetail(ComicDetail comic) {
        binding.textComicName.setText(comic.name);
        binding.textComicTitle.setText(comic.name);
        binding.textComicAuthor.setText(comic.author);
        binding.textComicDesc.setText(comic.desc);

        // Only the value 1 counts as favorited; any other value shows the inactive icon.
        setFavoriteIcon(comic.isFavorited == 1);

        binding.textFavoriteCount.setText(comic.favoriteCount + "");
        binding.textViewsCount.setText(comic.clickCount + "");
        binding.textComicTotalChapter.setText(getString(R.string.comic_detail_total_chapter, comic.chapters.size()));
        // Cover address is the configured cover base, then "/cover/comic/", then the comic id.
        String url = App.from(context).getComicSysInfo().coverImageUrl2 + "/cover/comic/" + comic.id;
        imageLoader.load(url).into(binding.imgComicCover);
        // An empty tag list hides the flow layout and leaves the tags field and adapter from any
        // earlier comic untouched.
        if (comic.tags.size() > 0) {
            binding.tagflowlayoutComic.setVisibility(View.VISIBLE);
            tags = comic.tags;
            tagAdapter = new TagAdapter<IdNameObject>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, IdNameObject itemData) {
                    // Inflated with attachToRoot false because the flow layout adds the returned
                    // view itself.
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.adapter_tag_comic, binding.tagflowlayoutComic, false);
                    tv.setText(tags.get(position).name);
                    return tv;

                }
            };
            binding.tagflowlayoutComic.setAdapter(tagAdapter);

        } else
            binding.tagflowlayoutComic.setVisibility(View.GONE);
        chapterAdapter.setItems(comic.chapters);
    }

    @Override
    public void showFavoriteRemoveSuccess() {
        Toast.makeText(context, R.string.comic_favorite_remove_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAddToFavoriteSuccess() {
        Toast.makeText(context, R.string.comic_add_to_favorite, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String error) {
        if (error.equals("Unexpected status line: <!DOCTYPE html>")) {
            AlertDialogHelper.show(context, error);
        } else AlertDialogHelper.show(context, error);
    }

    @Override
    public void showMessage3(String error) {

    }

    @Override
    public void setProgressVisible(boolean visible) {
        binding.progressComicList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUnbind(Bundle savedState) {
        // Drops the chapter click callback on unbind, so setOnChapterClick must run again before
        // chapter clicks reach anyone.
        chapterAdapter.setOnItemClickListener(null);
    }

    @Override
    public void setOnChapterClick(Consumer<ComicChapterInfo> listener) {
        chapterAdapter.setOnItemClickListener(listener);
    }

    @Override
    public void setOnBackClick(Runnable onBackClick) {
        binding.bgBack.setOnClickListener(ViewListeners.clickListener(view -> onBackClick.run()));
    }

    @Override
    public void setTagClickListener(Consumer<String> tagCallback) {
        // Each call builds a new listener and replaces the one on the layout and in the field.
        TagClickListener tagClickListener = new TagClickListener(tagCallback);
        this.tagClickListener = tagClickListener;
        binding.tagflowlayoutComic.setOnTagClickListener(tagClickListener);
    }

    @Override
    public void showPurchaseDialog(String message) {
        new AlertDialogHelper.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_button_purchase, purchaseAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    private Runnable removeAction = () -> {};
    private Runnable purchaseAction = () -> {};
    @Override
    public void setFavoriteClickListener(Runnable favoriteClick) {
        binding.imgFavorite.setOnClickListener(ViewListeners.clickListener(view -> favoriteClick.run()));
    }

    /**
     * Converts a clicked tag position into its name from the current tags list and passes that
     * name to the callback.
     */
    private class TagClickListener implements TagFlowLayout.OnTagClickListener {
        private final Consumer<String> tagCallback;

        private TagClickListener(Consumer<String> callback) {
            this.tagCallback = callback;
        }

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            String tagName = tags.get(position).name;
            tagCallback.accept(tagName);
            return false;
        }
    }

    /**
     * Row for one chapter, filled from a ComicChapterInfo each time the row is bound.
     */
    private static class ComicChapterViewHolder extends BaseViewHolder<ComicChapterInfo> {
        private final ChapterItemBinding binding;

        private ComicChapterViewHolder(ChapterItemBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        protected void bind(ComicChapterInfo item) {
            // The number appears twice, once inside the formatted chapter label and once as plain
            // text.
            binding.textChapter.setText(getString(R.string.comic_detail_chapter, item.number));
            binding.textChapterName.setText(item.title);
            binding.textChapterNumber.setText(item.number + "");
            binding.textChapterDate.setText(item.enabledDate);
            // Price is set to empty on every bind, so a recycled row never keeps text from an
            // earlier item.
            binding.textPrice.setText("");
        }
    }

    /**
     * Adapter for the chapter list; setItems only passes the list to the base adapter.
     */
    private static class ComicChapterAdapter extends BaseListAdapter<ComicChapterInfo, ComicChapterViewHolder> {
        @Override
        protected ComicChapterViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ComicChapterViewHolder(ChapterItemBinding.inflate(inflater, parent, false));
        }

        @Override
        public void setItems(List<ComicChapterInfo> models) {
            super.setItems(models);
        }
    }
}
