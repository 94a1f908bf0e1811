/*
 * Exposes the button, subtitle and title of the overlay included in the chart-with-tabs layout,
 * and ChartWithTabsBinding.bind builds it from that included view. There is no inflate, so bind
 * works on a tree that is already in place. It finds the three views by id and throws a
 * NullPointerException with the resource name of the first one that is absent. Its fields carry
 * the full id names, while PremiumOverlayBinding binds the same ids under short names.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class PremiumOverlayChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton premiumOverlayButton;

  @NonNull
  public final TextView premiumOverlaySubtitle;

  @NonNull
  public final TextView premiumOverlayTitle;

  private PremiumOverlayChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton premiumOverlayButton, @NonNull TextView premiumOverlaySubtitle,
      @NonNull TextView premiumOverlayTitle) {
    this.rootView = rootView;
    this.premiumOverlayButton = premiumOverlayButton;
    this.premiumOverlaySubtitle = premiumOverlaySubtitle;
    this.premiumOverlayTitle = premiumOverlayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView is the overlay's own root, so only its children and their subtrees are searched, and
   * not the root itself.
   */
  @NonNull
  public static PremiumOverlayChartBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.premium_overlay_button;
      AppCompatButton premiumOverlayButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumOverlayButton == null) {
        // Breaking here leaves id at premium_overlay_button, which becomes the name in the
        // exception.
        break missingId;
      }

      id = R.id.premium_overlay_subtitle;
      TextView premiumOverlaySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumOverlaySubtitle == null) {
        break missingId;
      }

      id = R.id.premium_overlay_title;
      TextView premiumOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumOverlayTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the overlay root is not a ConstraintLayout, after all three
      // views were found.
      return new PremiumOverlayChartBinding((ConstraintLayout) rootView, premiumOverlayButton,
          premiumOverlaySubtitle, premiumOverlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
