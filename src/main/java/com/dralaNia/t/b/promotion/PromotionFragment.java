package com.dralaNia.t.b.promotion;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.w;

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
import com.dralaNia.session.UserSession;
import com.dralaNia.ui.account.purchase.PurchaseScreens;
import com.dralaNia.ui.browse.product.ProductScreens;
import com.dralaNia.task.GetPromotionsTask;
import com.dralaNia.ui.dialog.SubscriptionPromptDialog;
import com.dralaNia.ui.main.PromotionContract;
import com.dralaNia.ui.main.ScreenType;

import java.util.List;

public final class PromotionFragment extends HiltBaseFragment<PromotionContract> implements ActionListener {

  GetPromotionsTask promotionLoader;
  UserSession session;
  private final ViewSupplier<PromotionContract> viewSupplier = new ViewSupplier<>(this, view -> {
    PromotionBinding binding = PromotionBinding.bind(view);
    return new PromotionView(binding);
  });

  private FragmentNavigator navigator;
  private List<Promotion> promotions;
  private boolean authenticated;

  public PromotionFragment() {
    super(R.layout.view_promotion);
  }

  @Override
  public void K0(Bundle savedInstanceState) {
    super.K0(savedInstanceState);
    b().a(new UmengObserver(k2().m()));
    navigator = FragmentNavigator.create(this);
    authenticated = (session.getUser() != null);
  }

  @Override
  public void h1() {
    super.h1();
    viewSupplier.get().setRetryAction(this::openSubscription);
    viewSupplier.get().setOnItemClick(this::handlePromotionClick);
    if (promotions == null) {
      loadPromotions();
    } else {
      viewSupplier.get().showItems(promotions);
    }
    if (App.getPreferences(J()).isPromoDue(System.currentTimeMillis())) {
      App.getPreferences(J()).setPromoShown(false);
      App.getPreferences(J()).setLastPromoTime(System.currentTimeMillis());
      BaseScreen screen = new SubscriptionPromptDialog.SubscriptionPromptScreen(true);
      Fragment fragment = screen.getFragment();
      String tag = screen.getScreenName();
      X().l().e(fragment, tag).h();
    }
  }

  @Override
  public void i1() {
    super.i1();
    promotionLoader.cancel();
  }

  @Override
  protected ScreenType getScreenType() {
    return ScreenType.PROMOTION;
  }

  @Override
  protected ViewSupplier<PromotionContract> getViewSupplier() {
    return viewSupplier;
  }

  public void loadPromotions() {
    promotionLoader
        .setPromotionsCallback(this::showPromotions)
        .setErrorHandler(this::trackPromotion)
        .start();
  }

  private void handlePromotionClick(Promotion promotion) {
    if (promotion.type == 1) {
      navigator.navigateTo(authenticated ? new ProductScreens.ProductScreen() : new AuthActivity.LoginRequest());
    } else {
      navigator.navigateTo(new WebScreen(promotion.url));
    }
  }

  private void showPromotions(List promotions) {
    PromotionContract view = viewSupplier.get();
    this.promotions = promotions;
    view.showItems(promotions);
  }

  private void trackPromotion(ErrorInfo error) {
    j.a.a.c(error.getThrowable());
    viewSupplier.get().setTitle(error.getPrefix() + "." + error.getCode() + ".s" + App.getPreferences(J()).getPromoId());
  }

  private void openSubscription() {
    navigator.navigateTo(authenticated ? new PurchaseScreens.PurchaseScreen() : new AuthActivity.LoginRequest());
  }

  @Override
  public void onEvent(ErrorInfo error) {
    ActionDispatcher.dispatch(this, error);
  }

  public static final class PromotionTab extends BaseScreen {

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
      super("推廣頁面");
    }

    @Override
    protected Fragment createFragment() {
      return new PromotionFragment();
    }

    @Override
    public void applyShowAnimation(w ft, boolean isAnimate) {
      if (isAnimate) ft.r(R.anim.enter_fade, 0);
    }

    @Override
    public void applyHideAnimation(w ft, boolean isAnimate) {
      if (!isAnimate) ft.r(0, R.anim.exit_fade);
    }

    protected PromotionTab(Parcel in) {
      super(in);
    }
  }
}
