package com.dralaNia.t.a.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.resources.App;
import com.app.resources.R;
import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.binding.ComicSearchBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.listeners.EditorListeners;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.scroll.ScrollTrigger;
import com.dralaNia.ui.comics.SearchContract;
import com.dralaNia.ui.comics.presenters.SearchPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/** The comic search: the query and its kind, the hot tags, the rankings, and the results loaded on as they scroll. */
final class SearchViewImpl extends BasePresenter implements SearchContract.View {
    private final ComicSearchBinding binding;
    private final HeaderView headerView;
    private final ComicAdapter adapter = new ComicAdapter();
    private Consumer<String> tagListener = tag -> {};
    /**
     * Stays a no-op until setOnReachBottom is called. The scroll listener reads this field on each
     * call, so a later setter still takes effect.
     */
    private Runnable onReachBottom = () -> {};

    SearchViewImpl(ComicSearchBinding binding) {
        super(binding);
        this.binding = binding;
        headerView = new HeaderView(binding.toolbarComicSearch);
        headerView.setTitle(R.string.search_title);
        // The entries must stay in the order of SearchPresenter.Type (TITLE, TAG), because
        // getSearchType and setSearchType map spinner positions to ordinals.
        binding.spinnerSearchType.setAdapter(new ArrayAdapter<>(context, R.layout.adapter_select_api,
                new String[]{getString(R.string.comic_search_type_title), getString(R.string.comic_search_type_tag)}));
        binding.recyclerComicSearch.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerComicSearch.setAdapter(adapter);
        binding.recyclerComicSearch.addOnScrollListener(ScrollTrigger.REACH_BOTTOM.create(10, () -> onReachBottom.run()));
        // The tapped view's text is taken as the tag, so tag views must be TextViews, as
        // setHotTags makes them. Returning true marks the click as handled.
        binding.tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            tagListener.accept(((TextView) view).getText().toString());
            return true;
        });
    }

    @Override
    public void onUnbind(Bundle state) {
        headerView.release();
        // Removes the scroll listener the constructor added.
        binding.recyclerComicSearch.clearOnScrollListeners();
    }

    @Override
    public boolean hasResults() {
        // True once any result is shown, whether it came from a replace or an append.
        return adapter.getItemCount() > 0;
    }

    @Override
    public void showResults(List<ComicListItemObj> results, boolean replace) {
        // replace starts a new list, as for a new query. Otherwise the page goes after the results
        // already shown.
        if (replace) {
            adapter.setItems(results);
        } else {
            adapter.addItems(results);
        }
    }

    @Override
    public void setResultsVisible(boolean visible) {
        binding.bgSearchResult.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public SearchPresenter.Type getSearchType() {
        // A position outside Type, such as no selection, throws here.
        return SearchPresenter.Type.values()[binding.spinnerSearchType.getSelectedItemPosition()];
    }

    @Override
    public void setQuery(String query) {
        binding.textSearchQuery.setText(query);
    }

    @Override
    public void setSearchType(SearchPresenter.Type type) {
        binding.spinnerSearchType.setSelection(type.ordinal());
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressComicSearch.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorCode(String message) {
        showMessage(message);
    }

    @Override
    public void setHotTags(List<String> tags) {
        // A new adapter each time replaces the whole tag set. An empty list shows no tags.
        binding.tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.adapter_tag_comic, parent, false);
                view.setText(tag);
                return view;
            }
        });
    }

    @Override
    public void setOnRefresh(Runnable action) {
        headerView.setOnMenuClick(action);
    }

    @Override
    public void setOnClear(Runnable action) {
        binding.btnClearSearchQuery.setOnClickListener(view -> {
            // The field is emptied before the action runs, so the action sees an empty query.
            binding.textSearchQuery.setText("");
            action.run();
        });
    }

    @Override
    public void setOnQueryChanged(Consumer<CharSequence> listener) {
        // The query is passed on only with the editor action, not on every keystroke.
        binding.textSearchQuery.setOnEditorActionListener(EditorListeners.editorActionListener(
                view -> listener.accept(view.getText())));
    }

    @Override
    public void setOnTagSelected(Consumer<String> listener) {
        tagListener = listener;
    }

    @Override
    public void setOnItemClick(Consumer<ComicListItemObj> listener) {
        adapter.setOnItemClickListener(listener);
    }

    @Override
    public void setOnReachBottom(Runnable action) {
        onReachBottom = action;
    }

    @Override
    public void setOnFavoriteRank(Runnable action) {
        binding.layoutRankFavorite.setOnClickListener(view -> action.run());
    }

    @Override
    public void setOnReadRank(Runnable action) {
        binding.layoutRankRead.setOnClickListener(view -> action.run());
    }

    /**
     * Looks its views up by id on every bind, so adapter_comics must hold image_comic_cover,
     * text_comic_name and text_comic_chapter.
     */
    private static final class ComicViewHolder extends BaseViewHolder<ComicListItemObj> {
        ComicViewHolder(View view) {
            super(view);
        }

        @Override
        protected void bind(ComicListItemObj item) {
            imageLoader.load(App.from(context).getComicSysInfo().coverImageUrl2 + "/cover/comic/" + item.id)
                    .into(itemView.findViewById(R.id.image_comic_cover));
            ((TextView) itemView.findViewById(R.id.text_comic_name)).setText(item.name);
            ((TextView) itemView.findViewById(R.id.text_comic_chapter))
                    .setText(getString(R.string.comic_detail_total_chapter, item.number));
        }
    }

    private static final class ComicAdapter extends BaseListAdapter<ComicListItemObj, ComicViewHolder> {
        @Override
        protected ComicViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ComicViewHolder(inflater.inflate(R.layout.adapter_comics, parent, false));
        }
    }
}
