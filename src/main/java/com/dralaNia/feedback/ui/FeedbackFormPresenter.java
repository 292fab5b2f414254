package com.dralaNia.feedback.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.FeedbackFormBinding;
import com.dralaNia.binding.FeedbackTypeItemBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.FeedbackType;
import com.dralaNia.feedback.FeedbackTypeView;

import java.util.List;

/**
 * View for the feedback form, driven by the fragment through FeedbackTypeView.
 */
final class FeedbackFormPresenter extends BasePresenter implements FeedbackTypeView {
    private final HeaderView toolbarController;

    private final FeedbackTypeAdapter typeAdapter;

    private final FeedbackFormBinding binding;

    private final ProgressDialog progressDialog;

    FeedbackFormPresenter(FeedbackFormBinding binding) {
        super(binding);
        this.binding = binding;
        toolbarController = new HeaderView(binding.toolbar);
        typeAdapter = new FeedbackTypeAdapter(context);
        progressDialog = new ProgressDialog(context);

        toolbarController.setTitle(R.string.report_feedback_title);
        toolbarController.inflateMenu(R.menu.menu_cancel);
        binding.typeSpinner.setAdapter(typeAdapter);
    }

    /**
     * The input is read at click time, so the listener gets whatever is typed when Send is
     * pressed.
     */
    private void onSubmitClicked(Consumer<CharSequence> listener, View view) {
        listener.accept(binding.contentInput.getText());
    }

    @Override
    public void showTypes(List<FeedbackType> types) {
        typeAdapter.replaceItems(types);
    }

    @Override
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    @Override
    public void onBind(Bundle bundle) {
        toolbarController.attach();
    }

    @Override
    public void onUnbind(Bundle bundle) {
        toolbarController.release();
        // Clearing these listeners is why the fragment registers them again in onStart.
        binding.typeSpinner.setOnItemSelectedListener(null);
        binding.sendButton.setOnClickListener(null);
    }

    @Override
    public void setLoading(boolean loading) {
        // Send stays disabled while loading, so a second submit is blocked until
        // setLoading(false).
        binding.sendButton.setEnabled(!loading);
        if (loading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setTypeSelectionListener(Consumer<FeedbackType> listener) {
        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the adapter's current items, so it stays in step after
                // replaceItems.
                listener.accept(typeAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
    }

    @Override
    public void setCancelAction(Runnable action) {
        toolbarController.setOnMenuClick(action);
    }

    @Override
    public void setSubmitListener(Consumer<CharSequence> listener) {
        binding.sendButton.setOnClickListener(ViewListeners.clickListener(v -> onSubmitClicked(listener, v)));
    }

    private static class FeedbackTypeAdapter extends ArrayAdapter<FeedbackType> {
        private final Context context;

        /**
         * Serves both the closed spinner row and the drop-down rows. A recycled view is bound
         * again instead of inflating a new one.
         */
        private View createItemView(int position, View convertView, ViewGroup parent) {
            FeedbackTypeItemBinding binding;
            if (convertView == null) {
                binding = FeedbackTypeItemBinding.inflate(LayoutInflater.from(context), parent, false);
            } else {
                binding = FeedbackTypeItemBinding.bind(convertView);
            }
            FeedbackType item = getItem(position);
            binding.text.setText(item.value);
            return binding.getRoot();
        }

        /**
         * Replaces the whole list. An empty list leaves the spinner with nothing to select.
         */
        private void replaceItems(List<FeedbackType> types) {
            clear();
            addAll(types);
            notifyDataSetChanged();
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = createItemView(position, convertView, parent);
            // Only drop-down rows get the translucent background; the closed row keeps the
            // layout's own.
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.white_translucent_12));
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        private FeedbackTypeAdapter(Context context) {
            // Resource id 0 because rows are inflated in createItemView, not by ArrayAdapter.
            super(context, 0);
            this.context = context;
        }
    }
}
