/*
 * Shows the user's feedback list page by page and opens the form, detail, online-service and login
 * screens from it. loadNextPage asks the presenter for page page+1. The presenter's start and
 * completion callbacks toggle the loading state, and its result callback appends the page to
 * feedbacks. The loaded list, page counter and flags live in the fragment, so they outlast the
 * view across stop and start. onStop detaches the presenter's observers and resets loading.
 * onStart re-wires all view actions and either loads or redisplays the list. Errors go through
 * onEvent, which sends the not-logged-in code to a login prompt.
 */
package com.dralaNia.feedback.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.FeedbackBinding;
import com.dralaNia.feedback.FeedbackListView;
import com.dralaNia.feedback.ui.FeedbackFormFragment;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Feedback;
import com.dralaNia.model.Paging;
import com.dralaNia.model.User;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.pages.feedback.task.FeedbackPresenter;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.navigation.WebScreen;
import com.dralaNia.data.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackFragment extends HiltBaseFragment implements ActionListener {

    /**
     * The error code that onEvent routes to the login prompt instead of the generic message.
     */
    private static final String ERROR_NOT_LOGIN = "0000001";

    public static final class FeedbackScreen extends BaseScreen {

        public FeedbackScreen() {
            super("\u5ba2\u670d\u554f\u984c\u6e05\u55ae\u9801\u9762");
        }

        @Override
        protected Fragment createFragment() {
            return new FeedbackFragment();
        }

        @Override
        public void applyPopAnimation(FragmentTransaction transaction,
                                        boolean pushTransaction) {
            // The two animation methods mirror each other: on a push transaction this page fades
            // out when popped and slides in when pushed; otherwise the roles swap.
            if (pushTransaction) {
                transaction.setCustomAnimations(R.anim.enter_fade, R.anim.exit_fade);
            } else {
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right);
            }
        }

        @Override
        public void applyPushAnimation(FragmentTransaction transaction,
                                         boolean pushTransaction) {
            if (pushTransaction) {
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right);
            } else {
                transaction.setCustomAnimations(R.anim.enter_fade, R.anim.exit_fade);
            }
        }

        public static final Parcelable.Creator<FeedbackScreen> CREATOR = new Parcelable.Creator<FeedbackScreen>() {
            @Override
            public FeedbackScreen createFromParcel(Parcel source) {
                return new FeedbackScreen(source);
            }

            @Override
            public FeedbackScreen[] newArray(int size) {
                return new FeedbackScreen[size];
            }
        };

        protected FeedbackScreen(Parcel in) {
            super(in);
        }
    }

    /**
     * Used in loadNextPage and onStop; it is not assigned in this class.
     */
    FeedbackPresenter presenter;

    /**
     * Must be set before onCreate, which reads the current user from it.
     */
    UserSession service;

    /**
     * Builds the list view from the fragment's inflated layout; the fragment calls get() only from
     * onStart onward and in callbacks.
     */
    private final ViewSupplier<FeedbackListView> viewSupplier = new ViewSupplier<>(this, view -> new FeedbackListViewImpl(FeedbackBinding.bind(view)));

    private FragmentNavigator navigator;

    /**
     * Holds every page loaded so far; it outlives the view, so a restart redisplays it without
     * reloading.
     */
    private final List<Feedback> feedbacks = new ArrayList<>();

    /**
     * Count of pages already loaded; the next request asks for page + 1, so requests start at 1.
     */
    private int page = 0;

    private boolean loading = false;

    private boolean hasMore = true;

    private User user;

    public FeedbackFragment() {
        super(R.layout.view_feedback);
    }

    private void openLogin() {
        navigator.navigate(new AuthActivity.LoginRequest());
    }

    private void goBack() {
        navigator.back();
    }

    private void clearAndOpenNewFeedback() {
        // Emptying the list and resetting the counters makes onStart load from page 1 again when
        // the user returns from the form.
        feedbacks.clear();
        // The list is reloaded from the first page when the screen comes back
        page = 0;
        hasMore = true;
        navigator.navigate(new FeedbackFormFragment.Page());
    }

    private void openFeedbackDetail(Feedback feedbackDetail) {
        navigator.navigate(new FeedbackDetailFragment.FeedbackDetailScreen(feedbackDetail));
    }

    private void openOnlineService() {
        // user is read once in onCreate, so the URL is the one current at creation.
        navigator.navigate(new WebScreen(user.onlineServiceUrl));
    }

    private void showLoginPrompt(ErrorInfo info) {
        AlertDialogHelper.showLoginRequired(requireActivity(), this::openLogin);
    }

    private void showErrorMessage(ErrorInfo info) {
        // The text is built as category.code.sN; for category "net", code "500" and server index 2
        // it reads "net.500.s2".
        viewSupplier.get().showMessage(info.getCategory() + "." + info.getCode() + ".s" + App.from(getContext()).getServerIndex());
    }

    private void startLoading() {
        FeedbackListView view = viewSupplier.get();
        loading = true;
        view.setLoading(true);
    }

    private void stopLoading() {
        FeedbackListView view = viewSupplier.get();
        loading = false;
        view.setLoading(false);
    }

    private void appendPage(Paging feedbackList) {
        // Pre-increments page and then compares: with page 0 and pageCount 3 the first result sets
        // page to 1 and hasMore to true; after the third page, 3 < 3 makes hasMore false, so
        // loadNextPage stops asking.
        hasMore = ++page < feedbackList.pageCount;
        feedbacks.addAll(feedbackList.getData());
        viewSupplier.get().showFeedbacks(feedbacks);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));

        navigator = FragmentNavigator.from(this);
        user = service.getUser();
    }

    public void loadNextPage() {
        // Skips the call while a request is in flight or once the last page has arrived.
        if (loading || !hasMore) {
            return;
        }
        loading = true; // at once: a second scroll asks for no page twice
        presenter.setStartHandler(this::startLoading)
                .setCompletionHandler(this::stopLoading)
                .setResultCallback(this::appendPage)
                .setErrorHandler(this::onEvent)
                .start(page + 1, 25);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Actions are set again on each start because the list view clears its listeners in
        // onUnbind.
        viewSupplier.get().setNavigationAction(this::goBack);
        viewSupplier.get().setRefreshAction(this::clearAndOpenNewFeedback);
        viewSupplier.get().setLoadMoreAction(this::loadNextPage);
        viewSupplier.get().setSelectionListener(this::openFeedbackDetail);
        viewSupplier.get().setServiceAction(this::openOnlineService);
        // Shows the online-service entry only when the user has that service.
        viewSupplier.get().setEmptyVisible(user.onlineServiceAvailable);
        if (feedbacks.isEmpty()) {
            loadNextPage();
        } else {
            viewSupplier.get().showFeedbacks(feedbacks);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Observers are dropped first, so a late result can't append to the list after stop;
        // stopLoading then clears the flag that would otherwise block loadNextPage forever.
        presenter.clearObservers();
        stopLoading(); // a page cut off here loads again as the list starts
    }

    @Override
    public void onEvent(ErrorInfo info) {
        // Errors with ERROR_NOT_LOGIN open the login prompt; every other code falls through to
        // showErrorMessage.
        ResultRouter.withLogging(this::showErrorMessage)
                .addHandler(ERROR_NOT_LOGIN, this::showLoginPrompt)
                .accept(info);
    }
}
