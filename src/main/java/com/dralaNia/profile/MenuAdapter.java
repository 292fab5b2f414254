/*
 * Supplies list rows for MenuItem values and passes taps on them to one optional consumer.
 * setItems replaces the whole list and triggers a redraw. getView turns each position into one of
 * two things: a coloured spacer for the GAP entry, or a freshly inflated entry row whose icon,
 * action image and text the nested view holder picks from the item. Item ids are plain positions,
 * so the same id can name a different item after the list is replaced.
 */
package com.dralaNia.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.EntryBinding;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.ui.main.MenuItem;

import java.util.ArrayList;
import java.util.List;

final class MenuAdapter extends BaseAdapter {

    /**
     * The adapter's own copy: setItems clears and refills it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private final List<MenuItem> items = new ArrayList<>();
    private final Context context;
    private Consumer<MenuItem> listener;

    MenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Taps are dropped while no listener is set; the view argument is not used.
     */
    private void onItemClick(MenuItem item, View view) {
        if (listener != null) {
            listener.accept(item);
        }
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    void setOnItemClickListener(Consumer<MenuItem> listener) {
        this.listener = listener;
    }

    /**
     * An empty list leaves zero rows. A null list makes addAll throw after the old items were
     * already cleared.
     */
    void setItems(List<MenuItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItem item = getItem(position);
        // GAP is compared by identity and gets a plain view instead of an entry row; its height
        // comes from spacing_x_large and it gets no click listener.
        if (item == MenuItem.GAP) {
            View view = new View(context);
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary));
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.spacing_x_large)));
            view.setEnabled(false);
            return view;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A new binding is inflated on every call and convertView is not reused, so each row is
        // built from scratch.
        MenuItemViewHolder viewHolder = new MenuItemViewHolder(EntryBinding.inflate(layoutInflater, parent, false));
        // The lambda captures this position's item, so a tap reports the item the row was built
        // for.
        viewHolder.itemView.setOnClickListener(ViewListeners.clickListener(view -> onItemClick(item, view)));
        viewHolder.bind(item);
        return viewHolder.itemView;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, for example the third row has id 2.
        return position;
    }

    private static class MenuItemViewHolder extends BaseViewHolder<MenuItem> {
        private final EntryBinding binding;

        private MenuItemViewHolder(EntryBinding binding) {
            super(binding);
            this.binding = binding;
            // Styling shared by every entry row: gray background, a left inset only, and a visible
            // divider.
            itemView.setBackgroundColor(getColor(R.color.gray_42));
            itemView.setPadding(getDimensionPixelOffset(R.dimen.spacing_x_large), 0, 0, 0);
            binding.viewEntryDivider.setVisibility(View.VISIBLE);
        }

        @Override
        protected void bind(MenuItem item) {
            // Each branch sets only what it changes. OPEN_VIP and DEPOSIT_HISTORY leave the action
            // image as inflated, and VERSION leaves the icon as inflated. Any other item gets only
            // its title.
            if (item == MenuItem.ACCOUNT) {
                binding.imageEntryIcon.setVisibility(View.VISIBLE);
                binding.imageEntryIcon.setImageResource(R.drawable.ic_mail_outline_24dp);
                binding.imageEntryAction.setVisibility(View.GONE);
            } else if (item == MenuItem.VIP) {
                binding.imageEntryIcon.setVisibility(View.VISIBLE);
                binding.imageEntryIcon.setImageResource(R.drawable.ic_crown_full);
                binding.textEntryValue.setTextColor(getColor(R.color.light_orange));
                binding.imageEntryAction.setVisibility(View.GONE);
            } else if (item == MenuItem.OPEN_VIP) {
                binding.imageEntryIcon.setVisibility(View.VISIBLE);
                binding.imageEntryIcon.setImageResource(R.drawable.ic_crown);
            } else if (item == MenuItem.VERIFICATION_ON) {
                binding.imageEntryIcon.setVisibility(View.VISIBLE);
                binding.imageEntryIcon.setImageResource(R.drawable.ic_phone);
                binding.imageEntryAction.setVisibility(View.GONE);
            } else if (item == MenuItem.VERIFICATION_OFF) {
                binding.imageEntryIcon.setVisibility(View.VISIBLE);
                binding.imageEntryIcon.setImageResource(R.drawable.ic_phone);
                binding.imageEntryAction.setVisibility(View.VISIBLE);
            } else if (item == MenuItem.DEPOSIT_HISTORY) {
                binding.imageEntryIcon.setVisibility(View.VISIBLE);
                binding.imageEntryIcon.setImageResource(R.drawable.ic_note);
            } else if (item == MenuItem.VERSION) {
                binding.imageEntryAction.setVisibility(View.GONE);
            }

            binding.textEntryValue.setText(item.getTitle());
        }
    }
}
