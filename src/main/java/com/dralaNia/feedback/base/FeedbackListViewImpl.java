/*
 * Renders the feedback list screen that FeedbackFragment drives. It wires a toolbar with a title
 * and an add menu, and a RecyclerView whose adapter and rows show each entry's text, date and
 * whether it has a reply. The fragment hands in actions through the setters. onUnbind saves the
 * scroll position and detaches the adapter and listeners, and onBind reattaches the toolbar and
 * restores the position. Visibility of the header, empty text and progress bar is switched by
 * showFeedbacks and setLoading.
 */
package com.dralaNia.feedback.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.R;
import com.dralaNia.binding.FeedbackBinding;
import com.dralaNia.binding.FeedbackItemBinding;
import com.dralaNia.feedback.FeedbackListView;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.recycler.RecyclerStateHelper;
import com.dralaNia.features.shared.scroll.ScrollTrigger;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Feedback;
import com.dralaNia.utils.DateUtils;
import com.dralaNia.utils.StringUtils;

import java.util.List;

final class FeedbackListViewImpl extends BasePresenter implements FeedbackListView {

    /**
     * One row: a one-line preview of the question, its date and a checkbox marking entries that
     * have a reply.
     */
    private static class FeedbackViewHolder extends BaseViewHolder<Feedback> {

        private final FeedbackItemBinding binding;

        @Override
        protected void bind(Feedback model) {
            // Only a marker after index 0 is stripped. For "Re:\nA\nB", indexOf gives 2,
            // substring(4) gives "A\nB", and removing the line breaks shows "AB". Without such a
            // marker the raw content is shown with its line breaks.
            int startIndex = model.content.indexOf(":\n");
            if (startIndex > 0) {
                String content = model.content.substring(startIndex + 2);
                if (content.contains("\n")) {
                    content = content.replace("\n", "");
                }
                binding.textFeedbackContent.setText(content);
            } else {
                binding.textFeedbackContent.setText(model.content);
            }
            binding.textFeedbackDate.setText(DateUtils.format(model.date, "yyyy/MM/dd"));
            // The box is checked when replyContent is not empty, and unchecked otherwise.
            binding.checkboxFeedbackReply.setChecked(!StringUtils.isEmpty(model.replyContent));
        }

        private FeedbackViewHolder(FeedbackItemBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    /**
     * The list adapter; each row is inflated without attaching it to the parent, which the
     * RecyclerView does itself.
     */
    private static class FeedbackAdapter extends BaseListAdapter<Feedback, FeedbackViewHolder> {

        @Override
        protected FeedbackViewHolder onCreateViewHolder(LayoutInflater inflater,
                                                      ViewGroup parent, int viewType) {
            return new FeedbackViewHolder(FeedbackItemBinding.inflate(inflater, parent, false));
        }
    }

    private final FeedbackBinding binding;

    private final FeedbackAdapter adapter;

    private final HeaderView toolbar;

    /**
     * Sets up the toolbar with the add menu, whose click later runs the refresh action, then gives
     * the list its adapter, a vertical layout and an inset divider.
     */
    FeedbackListViewImpl(FeedbackBinding binding) {
        super(binding);
        this.binding = binding;
        this.toolbar = new HeaderView(this.binding.toolbarFeedback);
        this.adapter = new FeedbackAdapter();
        this.toolbar.setTitle(R.string.customer_service_title);
        this.toolbar.inflateMenu(R.menu.menu_add);
        binding.recyclerFeedback.setAdapter(adapter);
        binding.recyclerFeedback.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerFeedback.addItemDecoration(createDivider());
    }

    private RecyclerView.ItemDecoration createDivider() {
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with the inset one.
        divider.setDrawable(getDrawable(R.drawable.widget_divider_inset));
        return divider;
    }

    @Override
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        binding.textFeedbackOnline.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFeedbacks(List<Feedback> feedbacks) {
        // Only one branch runs, so this method never hides the empty text or the header;
        // setLoading hides them instead.
        if (feedbacks.isEmpty()) {
            binding.textFeedbackEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.layoutFeedbackHeader.setVisibility(View.VISIBLE);
            adapter.setItems(feedbacks);
        }
    }

    @Override
    public void onUnbind(Bundle savedState) {
        toolbar.release();
        RecyclerStateHelper.saveState(binding.recyclerFeedback, savedState);
        binding.recyclerFeedback.setAdapter(null);
        adapter.setEnabled(false);
        adapter.setOnItemClickListener(null);
        binding.recyclerFeedback.clearOnScrollListeners();
        binding.textFeedbackOnline.setOnClickListener(null);
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressFeedback.setVisibility(loading ? View.VISIBLE : View.GONE);
        // When rows are already shown, the header and empty text are hidden during a load; the
        // next showFeedbacks makes one of them visible again.
        if (loading && adapter.getItemCount() > 0) {
            binding.layoutFeedbackHeader.setVisibility(View.GONE);
            binding.textFeedbackEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelectionListener(Consumer<Feedback> listener) {
        adapter.setOnItemClickListener(listener);
    }

    @Override
    public void setNavigationAction(Runnable action) {
        this.toolbar.setNavigationAction(action);
    }

    @Override
    public void setLoadMoreAction(Runnable action) {
        // Each call adds another scroll listener that runs the action when the list reaches its
        // bottom; only clearOnScrollListeners in onUnbind removes them.
        binding.recyclerFeedback.addOnScrollListener(ScrollTrigger.REACH_BOTTOM.create(0, action));
    }

    @Override
    public void setRefreshAction(Runnable action) {
        this.toolbar.setOnMenuClick(action);
    }

    @Override
    public void onBind(Bundle savedState) {
        toolbar.attach();
        RecyclerStateHelper.restoreState(binding.recyclerFeedback, savedState);
    }

    @Override
    public void setServiceAction(Runnable action) {
        // The action ignores the clicked view.
        binding.textFeedbackOnline.setOnClickListener(ViewListeners.clickListener(view -> action.run()));
    }
}
