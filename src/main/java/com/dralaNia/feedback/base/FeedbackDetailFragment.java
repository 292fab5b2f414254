/*
 * Shows one feedback entry with its reply on its own screen. The entry travels inside
 * FeedbackDetailScreen as a FeedbackParcel, so it survives being written to and read from a
 * Parcel. onCreate copies it from the screen into the fragment. onViewCreated binds the layout and
 * sets up the toolbar and scrolling, and onStart fills in the dates and texts. onStart relies on
 * onViewCreated having set the binding first.
 */
package com.dralaNia.feedback.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.R;
import com.dralaNia.binding.FeedbackDetailBinding;
import com.dralaNia.feedback.model.FeedbackParcel;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.model.Feedback;
import com.dralaNia.utils.DateUtils;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;

public final class FeedbackDetailFragment extends BaseFragment {

    /**
     * The navigation entry for this page; it holds the feedback that the fragment later reads in
     * onCreate.
     */
    public static final class FeedbackDetailScreen extends BaseScreen {

        private final FeedbackParcel feedbackDetail;

        public FeedbackDetailScreen(Feedback feedback) {
            // The string passed up is this screen's page name, which the fragment hands to
            // UmengObserver.
            super("\u5ba2\u670d\u56de\u8986\u9801\u9762");
            this.feedbackDetail = new FeedbackParcel(feedback);
        }

        @Override
        protected Fragment createFragment() {
            return new FeedbackDetailFragment();
        }

        @Override
        public void applyPopAnimation(FragmentTransaction transaction,
                                        boolean pushTransaction) {
            transaction.setCustomAnimations(0, R.anim.exit_to_right);
        }

        @Override
        public void applyPushAnimation(FragmentTransaction transaction,
                                         boolean pushTransaction) {
            transaction.setCustomAnimations(R.anim.enter_from_right, 0);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The base fields are written before the feedback, and the Parcel constructor below
            // must read them back in that same order.
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.feedbackDetail, PARCELABLE_WRITE_RETURN_VALUE);
        }

        public static final Parcelable.Creator<FeedbackDetailScreen> CREATOR = new Parcelable.Creator<FeedbackDetailScreen>() {
            @Override
            public FeedbackDetailScreen createFromParcel(Parcel source) {
                return new FeedbackDetailScreen(source);
            }

            @Override
            public FeedbackDetailScreen[] newArray(int size) {
                return new FeedbackDetailScreen[size];
            }
        };

        /**
         * Mirrors writeToParcel: the base state is read first, then the FeedbackParcel, using its
         * own class loader.
         */
        protected FeedbackDetailScreen(Parcel in) {
            super(in);
            this.feedbackDetail = in.readParcelable(FeedbackParcel.class.getClassLoader());
        }
    }

    private FeedbackDetailBinding binding;

    private FeedbackParcel feedbackDetail;

    public FeedbackDetailFragment() {
        super(R.layout.view_feedback_detail);
    }

    private void goBack() {
        FragmentNavigator.from(this).back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds because this fragment is created by FeedbackDetailScreen.createFragment.
        FeedbackDetailScreen screen = (FeedbackDetailScreen) getScreen();
        getLifecycle().addObserver(new UmengObserver(screen.getPageName()));
        this.feedbackDetail = screen.feedbackDetail;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the texts are rebuilt from the stored parcel each time the page
        // comes back into view.
        binding.textFeedbackDetailDate.setText(DateUtils.format(this.feedbackDetail.date, "yyyy/MM/dd"));
        // Anything up to and including the first ":\n" is dropped. For "Topic:\nHello", indexOf
        // gives 5 and substring(7) gives "Hello". A marker at index 0 is stripped as well, and
        // with no marker the whole text is shown.
        int startIndex = this.feedbackDetail.content.indexOf(":\n");
        if (startIndex == -1) {
            binding.textFeedbackDetailContent.setText(this.feedbackDetail.content);
        } else {
            binding.textFeedbackDetailContent.setText(this.feedbackDetail.content.substring(startIndex + 2));
        }
        binding.textFeedbackDetailReplyDate.setText(DateUtils.format(this.feedbackDetail.replyDate, "yyyy/MM/dd"));
        binding.textFeedbackDetailReplyContent.setText(this.feedbackDetail.replyContent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FeedbackDetailBinding.bind(view);
        HeaderView toolbar = new HeaderView(binding.toolbarFeedbackDetail);
        toolbar.setTitle(R.string.feedback_detail_title);
        toolbar.setNavigationAction(this::goBack);
        // Lets long question and reply texts scroll inside their own text views.
        binding.textFeedbackDetailContent.setMovementMethod(new ScrollingMovementMethod());
        binding.textFeedbackDetailReplyContent.setMovementMethod(new ScrollingMovementMethod());
    }
}
