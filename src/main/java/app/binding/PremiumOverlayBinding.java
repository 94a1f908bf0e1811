/*
 * Wraps an already inflated overlay view: a ConstraintLayout holding a button, a subtitle and a
 * title, found by the premium_overlay_* ids. Only bind is offered, so the caller supplies the
 * root. bind either returns a binding holding all three views or throws a NullPointerException
 * naming the first id it cannot find.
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

public final class PremiumOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private PremiumOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * PremiumOverlayChartBinding looks up the same three ids under longer field names; here the
   * button view must be an AppCompatButton.
   */
  @NonNull
  public static PremiumOverlayBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.premium_overlay_button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.premium_overlay_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.premium_overlay_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException when the supplied root is not a ConstraintLayout.
      return new PremiumOverlayBinding((ConstraintLayout) rootView, button, subtitle, title);
    }
    // Example: a root whose subtree lacks premium_overlay_subtitle passes the button lookup and
    // reports id/premium_overlay_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
