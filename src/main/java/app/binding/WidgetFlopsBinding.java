/*
 * Binds a card with a LinearLayout container and two text views, a title and a volume. inflate
 * creates the card from its layout and passes it to bind. bind checks the container, title and
 * volume in that order and throws a NullPointerException with the first missing id's name, so a
 * returned binding has all three. The container is exposed as a LinearLayout, a ViewGroup that
 * code holding the binding can fill with child views.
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

public final class WidgetFlopsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout flopsContainer;

  @NonNull
  public final TextView flopsTitle;

  @NonNull
  public final TextView flopsVolume;

  private WidgetFlopsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout flopsContainer, @NonNull TextView flopsTitle,
      @NonNull TextView flopsVolume) {
    this.rootView = rootView;
    this.flopsContainer = flopsContainer;
    this.flopsTitle = flopsTitle;
    this.flopsVolume = flopsVolume;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFlopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the card the parent's layout parameters without attaching
    // it. Attachment follows only when asked for and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_flops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFlopsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Looked up first, so if the container and the title are both absent, widget_flops_container
      // is the one named.
      id = R.id.widget_flops_container;
      LinearLayout flopsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flopsContainer == null) {
        break missingId;
      }

      id = R.id.widget_flops_title;
      TextView flopsTitle = ViewBindings.findChildViewById(rootView, id);
      if (flopsTitle == null) {
        break missingId;
      }

      id = R.id.widget_flops_volume;
      TextView flopsVolume = ViewBindings.findChildViewById(rootView, id);
      if (flopsVolume == null) {
        break missingId;
      }

      return new WidgetFlopsBinding((CardView) rootView, flopsContainer, flopsTitle,
          flopsVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
