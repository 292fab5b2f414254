/*
 * Loads the user's promotion and shows its name, its link and a QR code of the link. The two tasks
 * run in sequence: GetPromotionTask fetches the promotion, its callback fills the text views and
 * starts QrCodeTask on the link, and toBitmap draws the QR result. The progress view stays visible
 * from the first task's start until the QR task completes or the first task fails. Errors from
 * either task go to onEvent.
 */
package com.dralaNia.ui.promotion.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.dralaNia.binding.ToolbarTextBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.task.GetPromotionTask;
import com.dralaNia.task.QrCodeTask;
import com.dralaNia.utils.AppInfo;
import com.google.zxing.common.BitMatrix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The user's own promotion: its name, its referral link, and the link as a QR code to share. */
public final class PromotionDetailFragment extends BaseFragment implements ActionListener {

    /**
     * Filled when the component injects this fragment; while it is null, onAttach knows injection
     * is still needed.
     */
    GetPromotionTask promotionTask;
    QrCodeTask qrCodeTask;

    public static final class Screen extends BaseScreen {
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
            super("推廣詳情");
        }

        @Override
        protected Fragment createFragment() {
            return new PromotionDetailFragment();
        }

        private Screen(Parcel in) {
            super(in);
        }
    }

    public PromotionDetailFragment() {
        super(R.layout.view_promotion_detail);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (promotionTask == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracks the page under the name of the screen this fragment was created from.
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        HeaderView toolbar = new HeaderView(ToolbarTextBinding.bind(root.findViewById(R.id.toolbar_promotion_detail)));
        toolbar.setTitle(R.string.promotion_detail_title);
        toolbar.setNavigationAction(() -> FragmentNavigator.from(this).back());
        View progress = root.findViewById(R.id.progress_promotion_detail);
        ImageView qrCode = root.findViewById(R.id.image_promotion_qrcode);
        TextView name = root.findViewById(R.id.text_promotion_detail_name);
        TextView url = root.findViewById(R.id.text_promotion_detail_url);
        // Half the screen width, used for both sides so the code is square; e.g. a width of 1080
        // asks for 540 by 540.
        int size = AppInfo.getScreenWidth(requireContext()) / 2;
        promotionTask.setStartHandler(() -> progress.setVisibility(View.VISIBLE))
                .setPromotionCallback(promotion -> {
                    name.setText(promotion.name);
                    url.setText(promotion.url);
                    // Started only once the promotion has arrived, because it needs promotion.url.
                    // Its completion handler is what hides the progress.
                    qrCodeTask.setSuccessCallback(matrix -> qrCode.setImageBitmap(toBitmap(matrix)))
                            .setCompletionHandler(() -> progress.setVisibility(View.GONE))
                            .setErrorHandler(this::onEvent)
                            .start(promotion.url, size, size);
                })
                .setErrorHandler(error -> {
                    // Hides the progress itself, since on failure the QR task never starts to hide
                    // it.
                    progress.setVisibility(View.GONE);
                    onEvent(error);
                })
                .start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both tasks drop their observers so late results do not reach views of the destroyed
        // layout.
        promotionTask.clearObservers();
        qrCodeTask.clearObservers();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        // Errors without a handler are shown in a plain alert. Code 0000001 instead shows the
        // login-required dialog, whose action navigates to the login request.
        ResultRouter.withLogging(error -> AlertDialogHelper.show(requireContext(), error.getMessage()))
                .addHandler("0000001", error -> AlertDialogHelper.showLoginRequired(requireActivity(),
                        () -> FragmentNavigator.from(this).navigate(new AuthActivity.LoginRequest())))
                .accept(info);
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major layout: pixel (x, y) sits at y * width + x, e.g. in a width-3 matrix (1, 2) is
        // index 7.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set cells become opaque black and clear cells opaque white, so the image has no
                // transparent pixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 keeps the full colour values given in pixels.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
