/*
 * Binds the payment screen, whose root is a FrameLayout, to typed fields for its grids, texts,
 * countdown, progress bar, scroll view and a nested ToolbarBinding. The static bind method looks
 * up each child by id in a fixed order, casting the root to FrameLayout partway through. It throws
 * a NullPointerException naming the first id that returns null. The private constructor is reached
 * only after all thirteen lookups succeed, so no field of a returned binding is null.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;
import com.app.features.shared.widget.CountdownTextView;

public final class PaymentBinding implements ViewBinding {

    /**
     * Returned by getRoot; paymentRoot refers to the same FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout paymentContainer;

    @NonNull
    public final RecyclerView pointGrid;

    @NonNull
    public final RecyclerView vipGrid;

    @NonNull
    public final ImageView introImage;

    /**
     * Not found by id: bind casts the root view itself, so this equals rootView.
     */
    @NonNull
    public final FrameLayout paymentRoot;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Typed as the app's CountdownTextView. The lookup assigns the found view to that type, so a
     * different view class at text_payment_countdown makes bind throw ClassCastException.
     */
    @NonNull
    public final CountdownTextView countdownText;

    @NonNull
    public final TextView pointText;

    @NonNull
    public final TextView pointSubtitleText;

    @NonNull
    public final TextView reminderText;

    @NonNull
    public final TextView vipText;

    @NonNull
    public final TextView vipSubtitleText;

    /**
     * Wraps the toolbar_payment view through ToolbarBinding.bind rather than holding the view
     * itself.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    private PaymentBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout paymentContainer,
                           @NonNull RecyclerView pointGrid, @NonNull RecyclerView vipGrid,
                           @NonNull ImageView introImage, @NonNull FrameLayout paymentRoot,
                           @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
                           @NonNull CountdownTextView countdownText, @NonNull TextView pointText,
                           @NonNull TextView pointSubtitleText, @NonNull TextView reminderText,
                           @NonNull TextView vipText, @NonNull TextView vipSubtitleText,
                           @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.paymentContainer = paymentContainer;
        this.pointGrid = pointGrid;
        this.vipGrid = vipGrid;
        this.introImage = introImage;
        this.paymentRoot = paymentRoot;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.countdownText = countdownText;
        this.pointText = pointText;
        this.pointSubtitleText = pointSubtitleText;
        this.reminderText = reminderText;
        this.vipText = vipText;
        this.vipSubtitleText = vipSubtitleText;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // container_payment is checked first, so it is the id reported when a tree lacking
            // every one of these ids is passed in.
            id = R.id.container_payment;
            ConstraintLayout containerPayment = rootView.findViewById(R.id.container_payment);
            if (containerPayment == null) {
                break missingId;
            }

            id = R.id.grid_payment_point;
            RecyclerView gridPaymentPoint = rootView.findViewById(R.id.grid_payment_point);
            if (gridPaymentPoint == null) {
                break missingId;
            }

            id = R.id.grid_payment_vip;
            RecyclerView gridPaymentVip = rootView.findViewById(R.id.grid_payment_vip);
            if (gridPaymentVip == null) {
                break missingId;
            }

            id = R.id.image_payment_intro;
            ImageView imagePaymentIntro = rootView.findViewById(R.id.image_payment_intro);
            if (imagePaymentIntro == null) {
                break missingId;
            }

            // Placed after four successful lookups. A non-FrameLayout root throws
            // ClassCastException here only if container_payment through image_payment_intro all
            // exist; an earlier missing id is reported first.
            FrameLayout paymentRoot = (FrameLayout) rootView;

            id = R.id.progress_payment;
            ProgressBar progressPayment = rootView.findViewById(R.id.progress_payment);
            if (progressPayment == null) {
                break missingId;
            }

            id = R.id.scrollView_payment;
            ScrollView scrollViewPayment = rootView.findViewById(R.id.scrollView_payment);
            if (scrollViewPayment == null) {
                break missingId;
            }

            id = R.id.text_payment_countdown;
            CountdownTextView textPaymentCountdown = rootView.findViewById(R.id.text_payment_countdown);
            if (textPaymentCountdown == null) {
                break missingId;
            }

            id = R.id.text_payment_point;
            TextView textPaymentPoint = rootView.findViewById(R.id.text_payment_point);
            if (textPaymentPoint == null) {
                break missingId;
            }

            id = R.id.text_payment_point_subtitle;
            TextView textPaymentPointSubtitle = rootView.findViewById(R.id.text_payment_point_subtitle);
            if (textPaymentPointSubtitle == null) {
                break missingId;
            }

            id = R.id.text_payment_reminder;
            TextView textPaymentReminder = rootView.findViewById(R.id.text_payment_reminder);
            if (textPaymentReminder == null) {
                break missingId;
            }

            id = R.id.text_payment_vip;
            TextView textPaymentVip = rootView.findViewById(R.id.text_payment_vip);
            if (textPaymentVip == null) {
                break missingId;
            }

            id = R.id.text_payment_vip_subtitle;
            TextView textPaymentVipSubtitle = rootView.findViewById(R.id.text_payment_vip_subtitle);
            if (textPaymentVipSubtitle == null) {
                break missingId;
            }

            id = R.id.toolbar_payment;
            View toolbarPayment = rootView.findViewById(R.id.toolbar_payment);
            if (toolbarPayment == null) {
                break missingId;
            }
            // Built only once toolbar_payment was found, as the last step before the constructor.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarPayment);

            // The root is cast a second time here. It is the same object as paymentRoot, so one
            // FrameLayout fills both rootView and paymentRoot.
            return new PaymentBinding((FrameLayout) rootView, containerPayment, gridPaymentPoint,
                    gridPaymentVip, imagePaymentIntro, paymentRoot, progressPayment, scrollViewPayment,
                    textPaymentCountdown, textPaymentPoint, textPaymentPointSubtitle, textPaymentReminder,
                    textPaymentVip, textPaymentVipSubtitle, toolbarBinding);
        }
        // Reached only via a break, and id names the view that was missing. For example, if
        // text_payment_reminder is absent, the nine earlier lookups have passed and the message
        // ends in package:id/text_payment_reminder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
