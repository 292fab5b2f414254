/*
 * Shows the logged-in user's profile and a grouped menu of account and content pages, or a short
 * menu when no one is logged in. onStart wires the view's click hooks to handlers here. It then
 * either loads the user through loadUserTask or re-renders the cached user. The fields loggedIn
 * and user are the shared state: showUser and showLoggedOut set them, and menu handlers read
 * loggedIn to choose between a target page and the login request. A failed load goes through
 * handleLoginError, which routes by error code, and onStop cancels both tasks.
 */
package com.dralaNia.profile;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.ProfileBinding;
import com.dralaNia.data.AppSettings;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.authentication.task.LoadUserTask;
import com.dralaNia.features.authentication.presenter.LogoutPresenter;
import com.dralaNia.features.authentication.password.ChangePasswordFragment;
import com.dralaNia.features.authentication.account.BindAccountFragment;
import com.dralaNia.features.authentication.phone.BindPhoneFragment;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.User;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionDispatcher;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.t.a.favorite.FavoriteListFragment;
import com.dralaNia.ui.main.MenuItem;
import com.dralaNia.ui.main.PageId;
import com.dralaNia.ui.main.ProfileView;
import com.dralaNia.t.b.actress.ActressFragment;
import com.dralaNia.download.ui.DownloadFragment;
import com.dralaNia.ui.member.HistoryType;
import com.dralaNia.ui.purchase.history.PurchaseHistoryFragment;
import com.dralaNia.ui.purchase.pay.PaymentFragment;
import com.dralaNia.ui.purchase.product.ProductFragment;
import com.dralaNia.ui.news.NewsPage;
import com.dralaNia.feedback.base.FeedbackFragment;
import com.dralaNia.ui.settings.SettingsFragment;
import com.dralaNia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProfileFragment
        extends BaseHiltFragment<ProfileView>
        implements ActionListener
{

    /**
     * These three are package-private so ProfileFragmentInjector can assign them from outside the
     * class.
     */
    LoadUserTask loadUserTask;
    LogoutPresenter logoutFlow;
    AppSettings settings;

    /**
     * This is created in onCreate, and every handler that navigates reads it.
     */
    private FragmentNavigator navigator;
    /**
     * This is the last user rendered. It is null while logged out or before the first load, and
     * onStart treats null as a reason to reload.
     */
    private User user;
    private final ViewSupplier<ProfileView> viewSupplier = new ViewSupplier<>(this, v -> new
            ProfileViewImpl(ProfileBinding.bind(v)));
    /**
     * Set before leaving for the login, product, phone-binding, account or password pages. The
     * next onStart then reloads the user instead of re-rendering the cached one.
     */
    private boolean pendingNavigation;
    /**
     * Set true only by showUser. Both a logout and any load error set it back to false.
     */
    private boolean loggedIn;

    private void showUser(User user)
    {
        loggedIn = true;
        ProfileView view = viewSupplier.get();
        // The user must be stored before buildMenu runs, because buildMenu reads this field.
        this.user = user;
        view.render(user, buildMenu());
    }


    private void showLoggedOut()
    {
        loggedIn = false;
        user = null;
        // Passing a null user makes the view draw its anonymous header.
        viewSupplier.get().render(null, buildAnonymousMenu());
    }

    private void openAuth()
    {
        navigator.navigate(new AuthActivity.LoginRequest());
    }

    private void showLoginRequired(ErrorInfo error)
    {
        // The dialog's action is openAuth, which opens the login request.
        AlertDialogHelper.showLoginRequired(requireActivity(), this::openAuth);
    }

    private void showErrorCode(ErrorInfo error)
    {
        // The message is category, code and server index joined by dots. For example, category
        // "Net", code "500" and server index 2 give "Net.500.s2".
        viewSupplier.get().showMessage(error.getCategory() + "."
                + error.getCode() + ".s" + App.from(getContext()).getServerIndex());
    }

    private void onNotLogin(ErrorInfo error)
    {
        showLoggedOut();
    }

    private void openVipOrAuth()
    {
        navigator.navigate(loggedIn ? new PaymentFragment.Screen() : new AuthActivity.LoginRequest());
    }

    private void openAuthIfLoggedOut()
    {
        // Tapping the account header does something only while logged out.
        if (!loggedIn)
        {
            pendingNavigation = true;
            navigator.navigate(new AuthActivity.LoginRequest());
        }
    }

    private void openProductsIfLoggedIn()
    {
        // Exchange opens products only for a logged-in user. The flag makes the return trip reload
        // the user and its points.
        if (loggedIn)
        {
            pendingNavigation = true;
            navigator.navigate(new ProductFragment.Screen());
        }
    }

    private void toggleVersionText()
    {
        // Hands the stored toggle count to the view, which alternates between two version formats.
        viewSupplier.get().toggleVersionText(settings.getToggleCount());
    }

    public void loadProfile()
    {
        // The loading indicator is shown on start and hidden on finish. Success renders the user,
        // and errors go to handleLoginError.
        loadUserTask.onStart(this::showLoading)
                .onFinish(this::hideLoading)
                .onSuccess(this::showUser)
                .onError(this::handleLoginError)
                .start();
    }

    public void confirmLogout()
    {
        // Only success is handled here, and it switches the screen to the anonymous view.
        logoutFlow
                .onSuccess(this::showLoggedOut)
                .execute();
    }

    private void onMenuItemSelected(MenuItem item)
    {
        // Items that need an account pick either their page or the login request based on
        // loggedIn. The other items navigate directly.
        switch (item)
        {
            case OPEN_VIP:
                navigator.navigate(loggedIn ? new PaymentFragment.Screen() : new AuthActivity
                        .LoginRequest());
                break;
            case VERIFICATION_OFF:
                // The flag is set even when the login request is chosen, so a return from either
                // page reloads the profile.
                pendingNavigation = true;
                navigator.navigate(loggedIn ? new BindPhoneFragment.Screen() : new AuthActivity.LoginRequest());
                break;
            case DEPOSIT_HISTORY:
                navigator.navigate(new PurchaseHistoryFragment.Screen(HistoryType.PAYMENT));
                break;
            case FAVORITE:
                navigator.navigate(new FavoriteListFragment.FavoriteListTab());
                break;
            case PURCHASE_HISTORY:
                navigator.navigate(new PurchaseHistoryFragment.Screen(HistoryType.PURCHASE));
                break;
            case PURCHASE_HISTORY_EXTERNAL:
                navigator.navigate(new PurchaseHistoryFragment.Screen(HistoryType.PURCHASE_EXTERNAL));
                break;
            case MOVIE_DOWNLOAD:
                navigator.navigate(new DownloadFragment.Screen());
                break;
            case ACTOR_CATEGORY:
                navigator.navigate(new ActressFragment.ActressKey());
                break;
            case NEWS:
                navigator.navigate(new NewsPage.Screen(false));
                break;
            case CUSTOMER_SERVICE:
                navigator.navigate(loggedIn ? new FeedbackFragment.FeedbackScreen()
                        : new AuthActivity.LoginRequest());
                break;
            case ACCOUNT:
                pendingNavigation = true;
                navigator.navigate(new BindAccountFragment.Screen());
                break;
            case MODIFY_PASSWORD:
                pendingNavigation = true;
                navigator.navigate(new ChangePasswordFragment.ChangePasswordScreen());
                break;
            case IMAGE_RESOURCE:
                // Flips the stored setting, shows a toast, and re-renders so the IMAGE_RESOURCE
                // row picks up its new on/off label from buildMenu.
                boolean enabled = settings.isImageResourceEnabled();
                settings.setImageResourceEnabled(!enabled);
                Toast.makeText(requireContext(), getString(R.string
                        .profile_toast_image_resource_changed), Toast.LENGTH_SHORT)
                        .show();
                viewSupplier.get().render(user, buildMenu());
                break;
            case LOGOUT:
                // A quick account without phone certification gets a confirmation dialog first;
                // every other case logs out at once. loggedIn is tested first, so user is not read
                // while it is null.
                if (loggedIn && user.isQuick && !user.isCertified)
                {
                    viewSupplier.get().showLogoutDialog(this::confirmLogout);
                }
                else
                {
                    confirmLogout();
                }
                break;
            // Items with no case, such as GAP, VIP and VERIFICATION_ON, do nothing here.
            default:

        }
    }

    /**
     * Needs a non-null user, since rows depend on isQuick, isVip and isCertified. Three GAP
     * entries split the list into groups, and ACCOUNT appears only for quick users.
     */
    private List<MenuItem> buildMenu()
    {
        Context context = requireContext();

        List<MenuItem> menu = new ArrayList<>();
        menu.add(MenuItem.GAP);
        if (user.isQuick)
        {
            menu.add(MenuItem.ACCOUNT.resolve(context));
        }
        // A VIP user gets a row carrying vipDate formatted as yyyy/MM/dd. Everyone else gets
        // OPEN_VIP.
        menu.add(user.isVip ? MenuItem.VIP.resolve(context, DateUtils.format(user.vipDate, "yyyy/MM/dd")) : MenuItem.OPEN_VIP.resolve(context));
        menu.add(user.isCertified ? MenuItem.VERIFICATION_ON.resolve(context,
                user.phone) : MenuItem.VERIFICATION_OFF.resolve(context));
        menu.add(MenuItem.DEPOSIT_HISTORY.resolve(context));
        menu.add(MenuItem.GAP);
        menu.add(MenuItem.FAVORITE.resolve(context));
        menu.add(MenuItem.PURCHASE_HISTORY.resolve(context));
        menu.add(MenuItem.PURCHASE_HISTORY_EXTERNAL.resolve(context));
        menu.add(MenuItem.MOVIE_DOWNLOAD.resolve(context));
        menu.add(MenuItem.ACTOR_CATEGORY.resolve(context));
        menu.add(MenuItem.GAP);
        menu.add(MenuItem.NEWS.resolve(context));
        menu.add(MenuItem.CUSTOMER_SERVICE.resolve(context));
        menu.add(MenuItem.MODIFY_PASSWORD.resolve(context));
        // The label follows the current setting, which is why the IMAGE_RESOURCE toggle rebuilds
        // the whole menu.
        menu.add(MenuItem.IMAGE_RESOURCE.resolve(context, getString(settings.isImageResourceEnabled()
                ? R.string.profile_image_resource_on : R.string.profile_image_resource_off)));
        menu.add(MenuItem.LOGOUT.resolve(context));
        return menu;
    }

    /**
     * Of these four entries, OPEN_VIP and CUSTOMER_SERVICE lead to the login request, because
     * loggedIn is false when this menu is shown.
     */
    private List<MenuItem> buildAnonymousMenu()
    {
        Context context = requireContext();
        List<MenuItem> menu = new ArrayList<>();
        menu.add(MenuItem.OPEN_VIP.resolve(context));
        menu.add(MenuItem.GAP);
        menu.add(MenuItem.NEWS.resolve(context));
        menu.add(MenuItem.CUSTOMER_SERVICE.resolve(context));
        return menu;
    }

    private void handleLoginError(ErrorInfo error)
    {
        this.loggedIn = false;
        // Every error first marks the user as logged out. "NotLogin" switches to the anonymous
        // view, "0000001" shows the login-required dialog, and any other code falls back to
        // showErrorCode.
        ResultRouter.withLogging(this::showErrorCode)
                .addHandler("NotLogin", this::onNotLogin)
                .addHandler("0000001", this::showLoginRequired)
                .accept(error);
    }

    private void showLoading()
    {
        viewSupplier.get().setLoading(true);
    }

    private void hideLoading()
    {
        viewSupplier.get().setLoading(false);
    }

    @Override
    protected ViewSupplier<ProfileView> getViewSupplier()
    {
        return viewSupplier;
    }

    public ProfileFragment()
    {
        super(R.layout.view_profile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers a lifecycle observer tagged with this screen's page name. The navigator is
        // created here, before onStart wires any handler that uses it.
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        navigator = FragmentNavigator.from(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // All view listeners are attached again on each start, before anything is rendered.
        viewSupplier.get().setOnVipClickListener(this::openVipOrAuth);
        viewSupplier.get().setOnAccountClickListener(this::openAuthIfLoggedOut);
        viewSupplier.get().setOnExchangeClickListener(this::openProductsIfLoggedIn);
        viewSupplier.get().setOnVersionLongClickListener(this::toggleVersionText);
        viewSupplier.get().setOnSettingsClickListener(() -> navigator.navigate(new SettingsFragment.Screen()));
        viewSupplier.get().setOnMenuItemClickListener(this::onMenuItemSelected);
        // A logged-out screen always has a null user, so it reloads on every start. The flag is
        // cleared before loading, so one return from a flagged page causes one reload.
        if (pendingNavigation || user == null)
        {
            pendingNavigation = false;
            loadProfile();
        }
        else
        {
            viewSupplier.get().render(user, buildMenu());
        }

        // When App reports the news popup as due, this marks it unshown, records the current time,
        // and adds the news page as a child fragment with no container view.
        if (App.from(getContext()).isDue(System.currentTimeMillis()))
        {
            App.from(getContext()).setShown(false);
            App.from(getContext()).setLastShown(System.currentTimeMillis());
            BaseScreen screen = new NewsPage.Screen(true);
            Fragment fragment = screen.getFragment();
            String tag = screen.getPageName();
            getChildFragmentManager().beginTransaction().add(fragment, tag).commit();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // A load cancelled here is started again by the next onStart while user is still null.
        loadUserTask.cancel();
        logoutFlow.cancel();
    }

    @Override
    protected PageId getPageId()
    {
        return PageId.PROFILE;
    }

    @Override
    public void onEvent(ErrorInfo error)
    {
        // Error events are handed to ActionDispatcher with this fragment as the target.
        ActionDispatcher.dispatch(this, error);
    }

    /**
     * Screen descriptor that builds a ProfileFragment and can be restored from a Parcel through
     * CREATOR.
     */
    public static final class ProfileFragmentInfo
            extends BaseScreen
    {

        public ProfileFragmentInfo()
        {
            super("我的");
        }

        @Override
        protected Fragment createFragment()
        {
            return new ProfileFragment();
        }

        @Override
        public void applyPushAnimation(FragmentTransaction transaction, boolean padding)
        {
            // The fade-in is used only for a push with padding; other pushes keep the default
            // animation.
            if (padding)
            {
                transaction.setCustomAnimations(R.anim.enter_fade, 0);
            }
        }

        @Override
        public void applyPopAnimation(FragmentTransaction transaction, boolean padding)
        {
            // The fade-out is used only for a pop without padding, which is the reverse of the
            // push condition.
            if (!padding)
            {
                transaction.setCustomAnimations(0, R.anim.exit_fade);
            }
        }

        /**
         * Restoring goes through the Parcel constructor, which passes the parcel to BaseScreen.
         */
        public static final Parcelable.Creator<ProfileFragmentInfo> CREATOR = new Parcelable.Creator<ProfileFragmentInfo>()
        {
            @Override
            public ProfileFragmentInfo createFromParcel(Parcel in)
            {
                return new ProfileFragmentInfo(in);
            }

            @Override
            public ProfileFragmentInfo[] newArray(int size)
            {
                return new ProfileFragmentInfo[size];
            }
        };

        protected ProfileFragmentInfo(Parcel in)
        {
            super(in);
        }
    }
}
