/*
 * Binds an overlay that has only a button and a title, both typed as TextView, under a
 * ConstraintLayout root. Only bind creates it, from a view the caller already holds. bind throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class PremiumOverlayCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView title;

  private PremiumOverlayCompactBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumOverlayCompactBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.premium_overlay_button;
      // Typed as TextView, so the view at premium_overlay_button may be any TextView, a button
      // included, while a non-TextView view there fails with ClassCastException.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.premium_overlay_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new PremiumOverlayCompactBinding((ConstraintLayout) rootView, button, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
