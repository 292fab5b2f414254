/*
 * Shows a feedback form that loads the available feedback types, lets the user pick one and enter
 * text, submits it, and goes back once submission succeeds. onStart wires the view's cancel,
 * type-selection and submit callbacks, then either loads the types or redisplays the list already
 * cached in feedbackTypes. onStop cancels both the loader and the submitter. Submitted text gets a
 * device, system and network header in front of it. Submission errors go through onEvent, which
 * asks the user to log in for one error key and otherwise shows a short category and code message;
 * the nested Page sets how the screen is created and animated.
 */
package com.dralaNia.feedback.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.FeedbackFormBinding;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.FeedbackType;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.feedback.FeedbackTypeView;
import com.dralaNia.screens.feedback.domain.FeedbackSubmitter;
import com.dralaNia.screens.feedback.domain.FeedbackTypeLoader;
import com.dralaNia.utils.AppInfo;

import java.util.List;

public final class FeedbackFormFragment extends HiltFeedbackBaseFragment implements ActionListener {
    FeedbackTypeLoader feedbackTypeLoader;

    FeedbackSubmitter feedbackSubmitter;

    private final ViewSupplier<FeedbackTypeView> viewSupplier = new ViewSupplier<>(this,
            v -> new FeedbackFormPresenter(FeedbackFormBinding.bind(v)));

    /**
     * Cached result of the last load. It is null until the first load finishes, and while it is
     * non-null onStart reuses it instead of loading again.
     */
    private List<FeedbackType> feedbackTypes;

    /**
     * Defaults to the first loaded type, or null for an empty list, and is then replaced by the
     * view's selection. submitContent sends whatever it holds, null included.
     */
    private FeedbackType selectedType;

    private FragmentNavigator navigator;

    public FeedbackFormFragment() {
        super(R.layout.view_feedback_form);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lifecycle observer built from the screen's page name, so it follows this fragment's
        // lifecycle from creation on.
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        navigator = FragmentNavigator.from(this);
    }

    private void setSelectedType(FeedbackType type) {
        selectedType = type;
    }

    private void submitContent(CharSequence content) {
        // Header comes from the report_feedback_content format resource filled with device model,
        // system version, network type and the fixed "3.3" argument. The user's text is appended
        // directly after it, with no separator added here.
        String header = getString(R.string.report_feedback_content,
                AppInfo.getDeviceModel(), AppInfo.getSystemVersion(), AppInfo.getNetworkType(requireContext()), "3.3");
        submit(selectedType, header + content);
    }

    private void showLoading() {
        viewSupplier.get().setLoading(true);
    }

    private void hideLoading() {
        viewSupplier.get().setLoading(false);
    }

    private void closeAfterSubmit() {
        navigator.back();
    }

    public void submit(FeedbackType type, String content) {
        // All callbacks are registered before submit runs. Loading is shown on start and hidden on
        // finish, success goes back one screen, and errors are routed to onEvent.
        feedbackSubmitter.onStart(this::showLoading)
                .onFinish(this::hideLoading)
                .onSuccess(this::closeAfterSubmit)
                .onError(this::onEvent)
                .submit(type, content);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are set on each start, before the types are shown, so the view's callbacks
        // reach this fragment.
        viewSupplier.get().setCancelAction(this::closeForm);
        viewSupplier.get().setTypeSelectionListener(this::setSelectedType);
        viewSupplier.get().setSubmitListener(this::submitContent);
        if (feedbackTypes == null) {
            loadFeedbackTypes();
        } else {
            viewSupplier.get().showTypes(feedbackTypes);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A load or submission still running when the fragment stops is cancelled. On the next
        // start, types reload only if none were cached.
        feedbackTypeLoader.cancel();
        feedbackSubmitter.cancel();
    }

    public void loadFeedbackTypes() {
        feedbackTypeLoader.onLoaded(this::onFeedbackTypesLoaded).load();
    }

    private void onFeedbackTypesLoaded(List<FeedbackType> types) {
        // For example, types [A, B] preselect A, and an empty list leaves selectedType null.
        selectedType = types.isEmpty() ? null : types.get(0);
        FeedbackTypeView feedbackTypeView = viewSupplier.get();
        feedbackTypes = types;
        feedbackTypeView.showTypes(types);
    }

    @Override
    public void onEvent(ErrorInfo errorInfo) {
        // Errors the router matches to the key "0000001" go to onLoginRequired. Everything else
        // goes to showInfo, the handler given to withLogging.
        ResultRouter.withLogging(this::showInfo)
                .addHandler("0000001", this::onLoginRequired)
                .accept(errorInfo);
    }

    private void onLoginRequired(ErrorInfo errorInfo) {
        AlertDialogHelper.showLoginRequired(requireActivity(), this::navigateToLogin);
    }

    private void showInfo(ErrorInfo errorInfo) {
        // Joins category, code and server index with dots and an "s" before the index. For
        // example, category "net", code "500" and index 2 give "net.500.s2".
        viewSupplier.get().showMessage(String.format("%s.%s.s%s", errorInfo.getCategory(), errorInfo.getCode(),
                App.from(getContext()).getServerIndex()));
    }

    private void navigateToLogin() {
        navigator.navigate(new AuthActivity.LoginRequest());
    }

    private void closeForm() {
        navigator.back();
    }

    public static final class Page extends BaseScreen {

        /**
         * Rebuilds a Page from a parcel through the protected Parcel constructor.
         */
        public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {
            @Override
            public Page createFromParcel(Parcel parcel) {
                return new Page(parcel);
            }

            @Override
            public Page[] newArray(int i) {
                return new Page[i];
            }
        };

        public Page() {
            super("客服問題回報頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new FeedbackFormFragment();
        }

        @Override
        public void applyPopAnimation(FragmentTransaction transaction, boolean isReplacing) {
            // On pop only the leaving screen animates, sliding to the bottom; 0 means no animation
            // for the screen that reappears.
            transaction.setCustomAnimations(0, R.anim.exit_to_bottom);
        }

        @Override
        public void applyPushAnimation(FragmentTransaction transaction, boolean isReplacing) {
            // On push the form slides in from the bottom, and 0 leaves the screen underneath
            // unanimated.
            transaction.setCustomAnimations(R.anim.enter_from_bottom, 0);
        }

        protected Page(Parcel in) {
            super(in);
        }
    }
}
