/*
 * Shows one promotion report and leads from it to the withdraw screen. PromotionReportKey turns a
 * PromotionReport into a parcelable snapshot, survives parceling and creates this fragment.
 * onCreate reads the snapshot from the key and resolves the navigator. onStart then hands the
 * snapshot to PromotionReportView and wires the withdraw click, so both fields must be set in
 * onCreate before any click can run.
 */
package com.dralaNia.promotion.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.app.resources.R;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.binding.PromotionReportBinding;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.PromotionReport;
import com.app.screens.promotion.PromotionReportContract;
import com.dralaNia.promotion.report.PromotionReportSnapshot;
import com.dralaNia.promotion.withdraw.PromotionWithdrawFragment.PromotionWithdrawScreen;

public final class PromotionReportFragment extends BaseFragment {

    private final ViewSupplier<PromotionReportContract> viewSupplier;

    private FragmentNavigator router;

    private PromotionReportSnapshot report;

    public PromotionReportFragment() {
        super(R.layout.fragment_promotion_report);
        // The factory wraps the fragment's root view in PromotionReportView, so the layout passed
        // to super must contain the views that PromotionReportBinding binds.
        viewSupplier = new ViewSupplier<>(this, view -> new PromotionReportView(PromotionReportBinding.bind(view)));
    }

    private void navigateToExchange() {
        // Passes only the report's type to the withdraw screen, not the whole snapshot.
        router.navigate(new PromotionWithdrawScreen(report.type));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.router = FragmentNavigator.from(this);
        // Throws ClassCastException unless getScreen returns a PromotionReportKey.
        this.report = ((PromotionReportKey) getScreen()).report;
    }

    @Override
    public void onStart() {
        super.onStart();
        viewSupplier.get().setOnWithdrawClick(() -> navigateToExchange());
        viewSupplier.get().bindReport(report);
    }

    public static class PromotionReportKey extends BaseScreen {

        public final PromotionReportSnapshot report;

        public PromotionReportKey(PromotionReport report) {
            super(report.name);
            // Keeps a snapshot built from the report rather than the model itself, and the
            // snapshot is what writeToParcel writes.
            this.report = new PromotionReportSnapshot(report);
        }

        @Override
        protected Fragment createFragment() {
            return new PromotionReportFragment();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(report, PARCELABLE_WRITE_RETURN_VALUE);
        }

        protected PromotionReportKey(Parcel in) {
            super(in);
            // Fields must be read in the order writeToParcel wrote them: base screen data first,
            // then the snapshot.
            this.report = in.readParcelable(PromotionReportSnapshot.class.getClassLoader());
        }

        public static final Parcelable.Creator<PromotionReportKey> CREATOR = new Parcelable.Creator<PromotionReportKey>() {
            @Override
            public PromotionReportKey createFromParcel(Parcel source) {
                return new PromotionReportKey(source);
            }

            @Override
            public PromotionReportKey[] newArray(int size) {
                return new PromotionReportKey[size];
            }
        };
    }
}
