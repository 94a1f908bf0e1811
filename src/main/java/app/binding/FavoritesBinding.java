/*
 * Binds the fragment_favorites layout: a tab bar, a ViewPager2, a premium overlay bound as a
 * nested binding, and an optional detail container. inflate creates the layout and calls bind.
 * bind requires the tabs, the pager and the overlay, throwing on the first one missing, and
 * accepts a null detail container. Unlike the item bindings, the root is kept as a plain View with
 * no cast, so any root view type works.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class FavoritesBinding implements ViewBinding {
  /**
   * Kept as a View because bind stores the incoming root without casting it.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the layout has no view with item_detail_container; callers must check it before use.
   */
  @Nullable
  public final FrameLayout itemDetailContainer;

  /**
   * A nested binding built from the overlay view found in bind, not the overlay view itself.
   */
  @NonNull
  public final PremiumOverlayBinding premiumOverlay;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private FavoritesBinding(@NonNull View rootView, @Nullable FrameLayout itemDetailContainer,
      @NonNull PremiumOverlayBinding premiumOverlay, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.itemDetailContainer = itemDetailContainer;
    this.premiumOverlay = premiumOverlay;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // The required lookups run in the order favorites_tabs, favorites_view_pager,
    // premium_overlay_favorites; id is assigned only for these, so the message always names one of
    // them.
    missingId: {
      id = R.id.favorites_tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.favorites_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Optional: not present in every variant of this layout.
      FrameLayout itemDetailContainer = ViewBindings.findChildViewById(rootView,
          R.id.item_detail_container);

      // This lookup follows the optional one, so id is set again before the search and a break
      // here reports premium_overlay_favorites.
      id = R.id.premium_overlay_favorites;
      View premiumOverlay = ViewBindings.findChildViewById(rootView, id);
      if (premiumOverlay == null) {
        break missingId;
      }
      // The nested bind runs only after the overlay view was found, and any failure inside it
      // propagates from here.
      PremiumOverlayBinding binding_premiumOverlay = PremiumOverlayBinding.bind(premiumOverlay);

      return new FavoritesBinding(rootView, itemDetailContainer, binding_premiumOverlay, tabs,
          viewPager);
    }
    // Builds the message from the resource name of the required ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
