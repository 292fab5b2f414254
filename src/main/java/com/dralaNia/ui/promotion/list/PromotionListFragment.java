/*
 * Shows a list of promotions that GetPromotionListTask loads, each row with a name and an image.
 * onAttach injects the task, and onViewCreated registers the task's callbacks against the new
 * view's progress bar, empty text and adapter. onStart then calls load, so the list is fetched
 * again each time the page starts. onDestroyView cancels the task, because its callbacks hold
 * views that belong to the destroyed view. Errors go to onEvent, which shows a dialog or, for one
 * code, asks the user to log in.
 */
package com.dralaNia.ui.promotion.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.dralaNia.binding.PromotionItemBinding;
import com.dralaNia.binding.ToolbarTextBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Promotion;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.ui.promotion.task.GetPromotionListTask;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The user's promotions, each with its picture and name. */
public final class PromotionListFragment extends BaseFragment implements ActionListener {

    /**
     * Package-visible so that PromotionListFragmentInjector in the same package can assign it.
     * onAttach also uses it as the marker for whether injection has already happened.
     */
    GetPromotionListTask promotionListTask;

    public static final class Screen extends BaseScreen {
        /**
         * Parcelable requires this static CREATOR. It rebuilds a Screen through the private Parcel
         * constructor when the system restores the navigation state.
         */
        public static final Parcelable.Creator<Screen> CREATOR = new Parcelable.Creator<Screen>() {
            @Override
            public Screen createFromParcel(Parcel source) {
                return new Screen(source);
            }

            @Override
            public Screen[] newArray(int size) {
                return new Screen[size];
            }
        };

        public Screen() {
            super("推廣列表");
        }

        @Override
        protected Fragment createFragment() {
            return new PromotionListFragment();
        }

        private Screen(Parcel in) {
            super(in);
        }
    }

    public PromotionListFragment() {
        super(R.layout.view_promotion_list);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injects only while the task is still null. A task assigned earlier is kept, and
        // attaching the fragment again does not replace it.
        if (promotionListTask == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer follows this fragment's lifecycle under the screen's page name, so it is
        // added once per fragment instance in onCreate.
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        HeaderView toolbar = new HeaderView(ToolbarTextBinding.bind(root.findViewById(R.id.toolbar_promotion_list)));
        toolbar.setTitle(R.string.promotion_list_title);
        toolbar.setNavigationAction(() -> FragmentNavigator.from(this).back());
        View progress = root.findViewById(R.id.progress_promotion_list);
        View empty = root.findViewById(R.id.text_promotion_list_empty);
        RecyclerView list = root.findViewById(R.id.recycler_promotion_list);
        PromotionAdapter adapter = new PromotionAdapter();
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // The callbacks are set here, before onStart calls load, so the first result already finds
        // them. The task's start and finish callbacks show and then hide the progress bar around
        // each load.
        promotionListTask.onStart(() -> progress.setVisibility(View.VISIBLE))
                .onFinish(() -> progress.setVisibility(View.GONE))
                .onSuccess(promotions -> {
                    adapter.setItems(promotions);
                    // The empty text shows only for an empty result. For example, 0 promotions
                    // makes it VISIBLE and 3 promotions makes it GONE, so it tracks the latest
                    // load.
                    empty.setVisibility(promotions.isEmpty() ? View.VISIBLE : View.GONE);
                })
                .onError(this::onEvent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this page from another screen refreshes the list.
        promotionListTask.load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The registered callbacks capture this view's progress bar, empty text and adapter.
        // Cancelling stops a result that arrives later from touching views that are gone.
        promotionListTask.cancel();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        // By default an error's message is shown in a dialog. The code "0000001" instead opens the
        // login-required dialog, whose action navigates to the login request.
        ResultRouter.withLogging(error -> AlertDialogHelper.show(requireContext(), error.getMessage()))
                .addHandler("0000001", error -> AlertDialogHelper.showLoginRequired(requireActivity(),
                        () -> FragmentNavigator.from(this).navigate(new AuthActivity.LoginRequest())))
                .accept(info);
    }

    /**
     * A static nested class with no imageLoader field of its own, so the imageLoader it uses comes
     * from BaseViewHolder.
     */
    private static final class PromotionViewHolder extends BaseViewHolder<Promotion> {
        private final PromotionItemBinding binding;

        PromotionViewHolder(PromotionItemBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        protected void bind(Promotion promotion) {
            binding.nameText.setText(promotion.name);
            imageLoader.load(promotion.image).into(binding.image);
        }
    }

    private static final class PromotionAdapter extends BaseListAdapter<Promotion, PromotionViewHolder> {
        @Override
        protected PromotionViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row view to the list itself.
            return new PromotionViewHolder(PromotionItemBinding.inflate(inflater, parent, false));
        }
    }
}
