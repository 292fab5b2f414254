/*
 * Presents the promotion screen over a PromotionBinding: a toolbar with a title and menu, a bottom
 * navigation bar, and a list of promotions with an empty-state text. The constructor builds the
 * header and adapter and attaches the adapter to the list. onBind and onUnbind attach and release
 * the toolbar and restore and save the list's scroll state. The fragment reaches the view only
 * through PromotionContract, installing click actions and pushing items or error messages.
 */
package com.dralaNia.t.b.promotion;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.PromotionBinding;
import com.dralaNia.binding.PromotionItemBinding;
import com.dralaNia.binding.BottomNavBinding;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.recycler.RecyclerStateHelper;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Promotion;
import com.dralaNia.ui.main.BasePresenter;
import com.dralaNia.ui.main.PromotionContract;
import com.dralaNia.ui.main.PageId;
import com.dralaNia.utils.AppInfo;

import java.util.List;

final class PromotionView extends BasePresenter implements PromotionContract {

  private final HeaderView toolbar;
  private final PromotionBinding binding;
  private final PromotionAdapter adapter;

  PromotionView(PromotionBinding binding) {
    // Passes this page's id and the bound bottom navigation bar to BasePresenter.
    super(PageId.PROMOTION, BottomNavBinding.bind(binding.bottomNav));
    this.binding = binding;
    toolbar = new HeaderView(binding.toolbarBinding);
    adapter = new PromotionAdapter();
    toolbar.setTitle(R.string.promotion_title);
    toolbar.inflateMenu(R.menu.menu_promotion);
    binding.promotionList.setAdapter(adapter);
  }

  @Override
  public void showItems(List<Promotion> items) {
    // The list must be non-null. An empty list shows the empty text but leaves the adapter's
    // current items as they are, and only a non-empty list replaces them.
    binding.emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    if (!items.isEmpty()) adapter.setItems(items);
  }

  @Override
  public void showErrorCode(String message) {
    // Uses the context held by BasePresenter to show the message in an alert dialog.
    AlertDialogHelper.show(context, message);
  }

  @Override
  public void onBind(Bundle state) {
    toolbar.attach();
    // Restores the list state saved by onUnbind into the same bundle.
    RecyclerStateHelper.restoreState(binding.promotionList, state);
  }

  @Override
  public void onUnbind(Bundle state) {
    super.onUnbind(state);
    toolbar.release();
    // Saves the list state while the list still holds its adapter, before the next line detaches
    // it.
    RecyclerStateHelper.saveState(binding.promotionList, state);
    binding.promotionList.setAdapter(null);
    // Clears the click action so the adapter holds no reference to the fragment's handler after
    // unbind; setOnItemClick installs it again.
    adapter.setOnItemClickListener(null);
  }

  @Override
  public void setOnMenuClick(Runnable action) {
    toolbar.setOnMenuClick(action);
  }

  @Override
  public void setOnMenuItemClick(int itemId, Runnable action) {
    toolbar.setOnItemClick(itemId, action);
  }

  @Override
  public void setOnItemClick(Consumer<Promotion> action) {
    // Delivers the clicked Promotion itself, not its position.
    adapter.setOnItemClickListener(action);
  }

  private static class PromotionAdapter extends BaseListAdapter<Promotion, PromotionViewHolder> {

    @Override
    protected PromotionViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
      return new PromotionViewHolder(PromotionItemBinding.inflate(inflater, container, false));
    }

    private PromotionAdapter() {
      // Stable ids are requested only on API levels below Lollipop; newer devices keep the
      // default.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        setHasStableIds(true);
      }
    }
  }

  private static class PromotionViewHolder extends BaseViewHolder<Promotion> {

    private final PromotionItemBinding binding;
    private final int imageWidth;
    private final int imageHeight;

    @Override
    protected void bind(Promotion promotion) {
      binding.nameText.setText(promotion.name);
      // Loads the image at the fixed size computed in the constructor, so every row decodes to the
      // same box.
      imageLoader.load(promotion.image)
          .size(imageWidth, imageHeight)
          .into(binding.image);
    }

    private PromotionViewHolder(PromotionItemBinding binding) {
      super(binding);
      this.binding = binding;
      // Uses the full screen width, not the width of the list.
      imageWidth = AppInfo.getScreenWidth(context);
      // Image height follows a 16:9 aspect ratio
      imageHeight = (int) (imageWidth * 0.5625);
      ViewGroup.LayoutParams params = binding.image.getLayoutParams();
      params.height = imageHeight;
      // The height is set once per holder, since bind never changes the size.
      binding.image.setLayoutParams(params);
    }
  }
}
