/*
 * Builds the actor list screen from its binding: a toolbar header, a three-column grid of actor
 * cards and a progress bar. User actions go back to the fragment through callbacks set with the
 * setters. onBind attaches the header and restores the recycler's saved state. onUnbind saves that
 * state and then detaches the adapter, item clicks and scroll listeners, so no fragment callback
 * stays reachable from the views after unbinding.
 */
package com.dralaNia.t.b.actress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.recycler.RecyclerStateHelper;
import com.dralaNia.features.shared.scroll.ScrollTrigger;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Actor;
import com.dralaNia.presentation.actions.BundleStateHelper;
import com.dralaNia.binding.ActorItemBinding;
import com.dralaNia.binding.ActorListBinding;
import com.solletor.ui.main.ActressViewContract;

import java.util.List;

final class ActressView extends BasePresenter implements ActressViewContract {
    private final ActorListBinding binding;
    private final HeaderView header;
    private final ActressAdapter adapter;

    /**
     * Sets the title and the three-column grid once; all callbacks arrive later through the
     * setters.
     */
    ActressView(ActorListBinding binding) {
        super(binding);
        this.binding = binding;
        header = new HeaderView(binding.toolbar);
        adapter = new ActressAdapter();
        header.setTitle(R.string.bottom_menu_actress);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }

    @Override
    public void setOnSearchClick(Runnable onSearchClick) {
        header.inflateMenu(R.menu.menu_search);
        header.setOnMenuClick(onSearchClick);
    }

    @Override
    public void showActors(List<Actor> actors) {
        // The fragment passes its whole accumulated list here each time, not just the newest page.
        adapter.setItems(actors);
    }

    @Override
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    @Override
    public void setOnActorClick(Consumer<Actor> actorClickListener) {
        adapter.setOnItemClickListener(actorClickListener);
    }

    @Override
    public void onUnbind(Bundle state) {
        // State is saved first, while the recycler still has its adapter, and only then is the
        // adapter removed.
        BundleStateHelper.saveState(this, state);
        header.release();
        RecyclerStateHelper.saveState(binding.recyclerView, state);
        binding.recyclerView.setAdapter(null);
        adapter.setOnItemClickListener(null);
        // Disables the adapter and clears its click listener, so a stale holder cannot deliver a
        // tap to a fragment that has stopped.
        adapter.setEnabled(false);
        // Needed because setOnReachBottom adds a new listener on every call; without this,
        // listeners would pile up across restarts and each would ask for a page.
        binding.recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onBind(Bundle saved) {
        header.attach();
        // Restores the recycler state that onUnbind saved.
        RecyclerStateHelper.restoreState(binding.recyclerView, saved);
    }

    @Override
    public void setLoading(boolean loading) {
        // Uses GONE rather than INVISIBLE, so the bar takes no space while idle.
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnBack(Runnable onBack) {
        header.setNavigationAction(onBack);
    }

    @Override
    public void setOnReachBottom(Runnable onReachBottom) {
        // Each call adds one more scroll listener, built by ScrollTrigger with 15 and the
        // callback.
        binding.recyclerView.addOnScrollListener(ScrollTrigger.REACH_BOTTOM.create(15, onReachBottom));
    }

    private static class ActressAdapter extends BaseListAdapter<Actor, ActressViewHolder> {
        @Override
        protected ActressViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ActressViewHolder(ActorItemBinding.inflate(inflater, parent, false));
        }
    }

    private static class ActressViewHolder extends BaseViewHolder<Actor> {
        private final ActorItemBinding binding;

        private ActressViewHolder(ActorItemBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        protected void bind(Actor item) {
            // The same placeholder image is shown while the avatar loads and when loading fails.
            imageLoader.load(item.avatar).placeholder(R.drawable.photo_woman).error(R.drawable.photo_woman).into(binding.avatar);
            binding.nameText.setText(item.name);
            // count is numeric, so it is turned into a String first, because passing an int to
            // setText would be read as a resource id.
            binding.countText.setText(String.valueOf(item.count));
        }
    }
}
