/*
 * Shows the promotion tab: a list of promotions, toolbar menu shortcuts and, when due, a
 * subscription prompt dialog. onStart wires view callbacks to navigation, then either reuses the
 * promotions cached in the promotions field or starts promotionLoader, whose callback fills the
 * cache and the view. onStop clears the loader's observers. Clicks check the authenticated flag,
 * which onStart recomputes from the session, so a login while stopped takes effect on the next
 * start. PromotionTab is the parcelable screen key that creates this fragment.
 */
package com.dralaNia.t.b.promotion;

import timber.log.Timber;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.PromotionBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.Promotion;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.navigation.WebScreen;
import com.dralaNia.presentation.actions.ActionDispatcher;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.data.UserSession;
import com.dralaNia.ui.purchase.pay.PaymentFragment;
import com.dralaNia.ui.purchase.product.ProductFragment;
import com.dralaNia.task.GetPromotionsTask;
import com.dralaNia.ui.dialog.SubscriptionPromptDialog;
import com.dralaNia.promotion.ui.PromotionStatementFragment;
import com.dralaNia.ui.main.PromotionContract;
import com.dralaNia.ui.promotion.detail.PromotionDetailFragment;
import com.dralaNia.ui.promotion.list.PromotionListFragment;
import com.dralaNia.ui.main.PageId;

import java.util.List;

public final class PromotionFragment extends HiltBaseFragment<PromotionContract> implements ActionListener {

  /**
   * Neither this nor session is assigned in this class; both must be set before onStart runs.
   */
  GetPromotionsTask promotionLoader;
  UserSession session;
  private final ViewSupplier<PromotionContract> viewSupplier = new ViewSupplier<>(this, view -> new PromotionView(PromotionBinding.bind(view)));

  private FragmentNavigator navigator;
  /**
   * Caches the last loaded list across stop/start. It stays null until the first successful load,
   * which is what triggers a reload.
   */
  private List<Promotion> promotions;
  private boolean authenticated;

  public PromotionFragment() {
    super(R.layout.view_promotion);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers a lifecycle observer keyed by this screen's page name.
    getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
    // Created here so the click handlers set in onStart always have a navigator.
    navigator = FragmentNavigator.from(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Recomputed on every start so the login state is current whenever the user clicks.
    authenticated = (session.getUser() != null);
    viewSupplier.get().setOnMenuClick(this::openSubscription);
    viewSupplier.get().setOnItemClick(this::handlePromotionClick);
    viewSupplier.get().setOnMenuItemClick(R.id.menu_promotion_detail, () -> navigator.navigate(new PromotionDetailFragment.Screen()));
    viewSupplier.get().setOnMenuItemClick(R.id.menu_promotion_list, () -> navigator.navigate(new PromotionListFragment.Screen()));
    viewSupplier.get().setOnMenuItemClick(R.id.menu_promotion_statement,
        () -> navigator.navigate(new PromotionStatementFragment.PromotionStatementKey()));
    // If onStop cleared the observers before a load finished, promotions is still null, so the
    // next start loads again.
    if (promotions == null) {
      loadPromotions();
    } else {
      viewSupplier.get().showItems(promotions);
    }
    // When a prompt is due, it resets the shown flag and records the current time, then adds the
    // dialog by transaction, tagged with the screen's page name.
    if (App.from(getContext()).isPromoDue(System.currentTimeMillis())) {
      App.from(getContext()).setPromoShown(false);
      App.from(getContext()).setLastPromoTime(System.currentTimeMillis());
      BaseScreen screen = new SubscriptionPromptDialog.SubscriptionPromptScreen(true);
      Fragment fragment = screen.getFragment();
      String tag = screen.getPageName();
      getParentFragmentManager().beginTransaction().add(fragment, tag).commit();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Detaches callbacks so that a load finishing after stop does not touch this fragment's view.
    promotionLoader.clearObservers();
  }

  @Override
  protected PageId getPageId() {
    return PageId.PROMOTION;
  }

  @Override
  protected ViewSupplier<PromotionContract> getViewSupplier() {
    return viewSupplier;
  }

  public void loadPromotions() {
    // The setters chain on the loader and replace any earlier callbacks; start comes last, so the
    // callbacks are in place before results arrive.
    promotionLoader
        .setPromotionsCallback(this::showPromotions)
        .setErrorHandler(this::showErrorCode)
        .start();
  }

  private void handlePromotionClick(Promotion promotion) {
    // Type 1 opens the product screen for signed-in users and the login request otherwise. Every
    // other type opens promotion.url in a WebScreen.
    if (promotion.type == 1) {
      navigator.navigate(authenticated ? new ProductFragment.Screen() : new AuthActivity.LoginRequest());
    } else {
      navigator.navigate(new WebScreen(promotion.url));
    }
  }

  private void showPromotions(List<Promotion> promotions) {
    PromotionContract view = viewSupplier.get();
    // Caches the list before displaying it so a later onStart can redisplay it without refetching.
    this.promotions = promotions;
    view.showItems(promotions);
  }

  private void showErrorCode(ErrorInfo error) {
    Timber.e(error.getError());
    // The code reads category.code.sN. For example, category api, code 500 and server index 2 give
    // "api.500.s2".
    viewSupplier.get().showErrorCode(error.getCategory() + "." + error.getCode() + ".s" + App.from(getContext()).getServerIndex());
  }

  private void openSubscription() {
    // Signed-out users are sent to login instead of payment.
    navigator.navigate(authenticated ? new PaymentFragment.Screen() : new AuthActivity.LoginRequest());
  }

  @Override
  public void onEvent(ErrorInfo error) {
    // Passes the error and this fragment to ActionDispatcher, which decides how to handle it.
    ActionDispatcher.dispatch(this, error);
  }

  public static final class PromotionTab extends BaseScreen {

    /**
     * Rebuilds the screen key from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<PromotionTab> CREATOR = new Parcelable.Creator<PromotionTab>() {
      @Override
      public PromotionTab createFromParcel(Parcel in) {
        return new PromotionTab(in);
      }

      @Override
      public PromotionTab[] newArray(int size) {
        return new PromotionTab[size];
      }
    };

    public PromotionTab() {
      // Fixed page name used as this screen's identity, including as the fragment tag elsewhere.
      super("推廣頁面");
    }

    @Override
    protected Fragment createFragment() {
      return new PromotionFragment();
    }

    @Override
    public void applyPushAnimation(FragmentTransaction ft, boolean isAnimate) {
      // The fade-in enter animation applies only when isAnimate is true.
      if (isAnimate) ft.setCustomAnimations(R.anim.enter_fade, 0);
    }

    @Override
    public void applyPopAnimation(FragmentTransaction ft, boolean isAnimate) {
      if (!isAnimate) ft.setCustomAnimations(0, R.anim.exit_fade);
    }

    protected PromotionTab(Parcel in) {
      super(in);
    }
  }
}
