/*
 * Binds the widget_top_insiders layout: a CardView root holding a title, a volume text and a
 * LinearLayout container. inflate builds the tree, and bind resolves the three views by id,
 * throwing a NullPointerException with the resource name of the first missing one. Because the
 * container is exposed as a LinearLayout, child views can be added to it, for example through
 * TopInsidersRowBinding.inflate with it as parent and attachToParent true.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class TopInsidersWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView volume;

  private TopInsidersWidgetBinding(@NonNull CardView rootView, @NonNull LinearLayout container,
      @NonNull TextView title, @NonNull TextView volume) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.volume = volume;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopInsidersWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the card layout params from the parent's type;
    // addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_top_insiders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopInsidersWidgetBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.widget_top_insiders_container;
      // Searched among the card's descendants only, so the id must be on a child view, not on the
      // card.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.widget_top_insiders_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.widget_top_insiders_volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CardView.
      return new TopInsidersWidgetBinding((CardView) rootView, container, title, volume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
