/*
 * Wraps the comic history layout: a header with title and back action, a three-column grid of
 * comics, and a progress indicator. The fragment sets listeners and pushes items. ComicAdapter
 * creates a ComicViewHolder per row, and each holder binds cover, name, chapter count and an
 * optional remove button, reading the view's removeListener.
 */
package com.dralaNia.ui.comic.record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.App;
import com.app.resources.R;
import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.binding.ComicFavoriteBinding;
import com.dralaNia.binding.ToolbarTextBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;

import java.util.List;

/** The reading history: the comics read, the last first, each with a remove button when removal is offered. */
final class ComicHistoryView extends BasePresenter {
    private final View root;
    private final HeaderView headerView;
    private final ComicAdapter adapter = new ComicAdapter();
    /**
     * Null until setOnRemove is called; while null, rows hide their remove button.
     */
    private Consumer<ComicListItemObj> removeListener;

    ComicHistoryView(View root) {
        super(() -> root);
        this.root = root;
        headerView = new HeaderView(ToolbarTextBinding.bind(root.findViewById(R.id.toolbar_history)));
        RecyclerView list = root.findViewById(R.id.recycler_comic_history);
        // Three columns, so a 50-item history page fills 17 rows.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(adapter);
    }

    void setTitle(int title) {
        headerView.setTitle(title);
    }

    void setOnBackClick(Runnable action) {
        headerView.setNavigationAction(action);
    }

    void setOnItemClick(Consumer<ComicListItemObj> listener) {
        adapter.setOnItemClickListener(listener);
    }

    void setOnRemove(Consumer<ComicListItemObj> listener) {
        // Only rows bound after this call pick up the new visibility; rows already on screen keep
        // theirs until they are rebound.
        removeListener = listener;
    }

    void setLoading(boolean loading) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no space.
        root.findViewById(R.id.progress_comic_history).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    void showItems(List<ComicListItemObj> items) {
        adapter.setItems(items);
    }

    void removeItem(ComicListItemObj item) {
        adapter.removeItem(item);
    }

    private final class ComicViewHolder extends BaseViewHolder<ComicListItemObj> {
        private final ComicFavoriteBinding item;

        ComicViewHolder(ComicFavoriteBinding item) {
            super(item);
            this.item = item;
        }

        @Override
        protected void bind(ComicListItemObj comic) {
            // The cover address is the system's coverImageUrl2 plus /cover/comic/ and the id, e.g.
            // id 42 gives …/cover/comic/42.
            imageLoader.load(App.from(context).getComicSysInfo().coverImageUrl2 + "/cover/comic/" + comic.id)
                    .into(item.imageComicCover);
            item.textComicName.setText(comic.name);
            item.textComicChapter.setText(getString(R.string.comic_detail_total_chapter, comic.number));
            // Visibility is decided at bind time, but the click reads removeListener only when
            // tapped; a GONE frame receives no clicks.
            item.frameRemove.setVisibility(removeListener == null ? View.GONE : View.VISIBLE);
            item.frameRemove.setOnClickListener(view -> removeListener.accept(comic));
        }
    }

    private final class ComicAdapter extends BaseListAdapter<ComicListItemObj, ComicViewHolder> {
        @Override
        protected ComicViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ComicViewHolder(ComicFavoriteBinding.inflate(inflater, parent, false));
        }
    }
}
