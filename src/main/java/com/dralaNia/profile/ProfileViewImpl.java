/*
 * Connects ProfileView calls to the profile layout. It fills the header from a User or from
 * anonymous placeholders, feeds menu rows into a MenuAdapter, and routes taps on the toolbar,
 * account area, exchange text, version label and menu rows to listeners the fragment supplies. The
 * constructor sets up the toolbar title, settings menu and list adapter once. onBind attaches the
 * toolbar, and onUnbind releases it and clears the account, exchange and menu listeners. render
 * writes the version label, and toggleVersionText rewrites it, switching between two formats on
 * each long press.
 */
package com.dralaNia.profile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.BottomNavBinding;
import com.dralaNia.binding.ProfileBinding;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.User;
import com.dralaNia.ui.main.BasePresenter;
import com.dralaNia.ui.main.MenuItem;
import com.dralaNia.ui.main.PageId;
import com.dralaNia.ui.main.ProfileView;
import com.dralaNia.utils.NicknameUtils;
import com.dralaNia.utils.StringUtils;

import java.util.List;

final class ProfileViewImpl extends BasePresenter implements ProfileView {
    private final MenuAdapter menuAdapter;
    private final ProfileBinding binding;
    private final HeaderView toolbar;
    /**
     * Holds either 0 or 1 and picks which version format the next toggleVersionText writes.
     */
    private int toggleState = 0;

    ProfileViewImpl(ProfileBinding binding) {
        super(PageId.PROFILE, BottomNavBinding.bind(binding.bottomNav));
        this.binding = binding;
        toolbar = new HeaderView(binding.toolbarBinding);
        // Uses the inherited context, which is set by the super call above.
        menuAdapter = new MenuAdapter(context);
        toolbar.setTitle(R.string.profile_title);
        toolbar.inflateMenu(R.menu.menu_settings);
        binding.actionList.setAdapter(menuAdapter);
    }


    @Override
    public void setOnSettingsClickListener(Runnable listener) {
        toolbar.setOnItemClick(R.id.menu_settings, listener);
    }

    @Override
    public void setOnVipClickListener(@NonNull Runnable listener) {
        // A VIP tap is wired to the toolbar's menu click, not to a view in the binding.
        toolbar.setOnMenuClick(listener);
    }

    @Override
    public void setOnAccountClickListener(@NonNull Runnable listener) {
        binding.profileAccountLayout.setOnClickListener(ViewListeners.clickListener(view -> listener.run()));
    }

    @Override
    public void setOnExchangeClickListener(@NonNull Runnable listener) {
        binding.exchangeText.setOnClickListener(ViewListeners.clickListener(view -> listener.run()));
    }

    @Override
    public void setOnMenuItemClickListener(@NonNull Consumer<MenuItem> listener) {
        menuAdapter.setOnItemClickListener(listener);
    }

    @Override
    public void setOnVersionLongClickListener(Runnable listener) {
        binding.versionText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.run();
                // Returning false reports the long press as not consumed, so the view may also
                // deliver a normal click.
                return false;
            }
        });
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        toolbar.attach();
    }

    @Override
    public void onUnbind(@NonNull Bundle savedInstanceState) {
        super.onUnbind(savedInstanceState);
        toolbar.release();
        // The account, exchange and menu callbacks are cleared, but the version long-press
        // listener stays set.
        binding.profileAccountLayout.setOnClickListener(null);
        binding.exchangeText.setOnClickListener(null);
        menuAdapter.setOnItemClickListener(null);
    }

    @Override
    public void setLoading(boolean loading) {
        // true shows the progress bar and hides both the account header and the menu list; false
        // reverses all three.
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.profileAccountLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        binding.actionList.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void render(User user, List<MenuItem> items) {
        // A null user means anonymous: the generic avatar, no ID, the placeholder text in both
        // nickname and points, and the exchange and account views hidden.
        if (user == null) {
            binding.avatarImage.setImageResource(R.drawable.ic_user);
            binding.userIdText.setText(null);
            binding.nicknameText.setText(R.string.profile_anonymous_nickname);
            binding.pointText.setText(R.string.profile_anonymous_nickname);
            binding.exchangeText.setVisibility(View.GONE);
            binding.accountImage.setVisibility(View.GONE);
            binding.accountText.setVisibility(View.GONE);
        } else {
            binding.avatarImage.setImageResource(R.drawable.photo_man);
            // The ID is shown in parentheses, so id 123 appears as (123).
            binding.userIdText.setText(StringUtils.format("(%s)", user.id));
            binding.nicknameText.setText(NicknameUtils.format(user.nickname));
            binding.pointText.setText(getString(R.string.profile_point, user.point));
            // The exchange link appears only when the point balance is nonzero.
            binding.exchangeText.setVisibility(user.point != 0 ? View.VISIBLE : View.GONE);
            binding.accountImage.setVisibility(View.VISIBLE);
            binding.accountText.setVisibility(View.VISIBLE);
            binding.accountText.setText(user.account);
        }

        String packageName = context.getPackageName();

        // For package com.example.app and server index 1 the label reads 3.3-93-ample.app-s1.
        // substring(6) needs a package name of at least six characters.
        binding.versionText.setText(StringUtils.format("%s-%d-%s-s%d", "3.3",
                93, packageName.substring(6), App.from(context).getServerIndex()));
        menuAdapter.setItems(items);
    }

    @Override
    public void showLogoutDialog(Runnable onConfirm) {
        // onConfirm is attached only to the positive button.
        new AlertDialogHelper.Builder(context)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.profile_dialog_logout_description)
                .setNegativeButton(R.string.dialog_button_no)
                .setPositiveButton(R.string.dialog_button_yes, onConfirm)
                .show();
    }


    @Override
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    @Override
    public void toggleVersionText(int toggleCount) {
        // The label is always rebuilt from toggleCount. In state 0 it uses the fixed build tag and
        // moves to 1. In state 1 it uses the package part and server index and moves back to 0.
        // For example, toggleCount 4 in state 1 with com.example.app and server index 1 gives
        // 3.3-93-4-ample.app-s1.
        String versionDisplay = StringUtils.format("%s-%d-%d-%s", "3.3", 93, toggleCount, "r2024112801");
        if (toggleState == 0) {
            toggleState = 1;
            versionDisplay = StringUtils.format("%s-%d-%d-%s", "3.3", 93, toggleCount, "r2024112801");
        }else if(toggleState == 1){
            toggleState = 0;
            String packageName = context.getPackageName();
            versionDisplay = StringUtils.format("%s-%d-%d-%s-s%d", "3.3",
                    93, toggleCount, packageName.substring(6), App.from(context).getServerIndex());
        }
        binding.versionText.setText(versionDisplay);
    }
}
