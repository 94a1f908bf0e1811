/*
 * Binds the widget_tops layout: a CardView root with a title, a volume text and a LinearLayout
 * container. inflate builds the tree and passes it to bind, which resolves the three views by id
 * and returns a binding only when all three are found. It matches TopInsidersWidgetBinding field
 * for field but uses the widget_tops_* ids and its own layout.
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

public final class TopsWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView volume;

  private TopsWidgetBinding(@NonNull CardView rootView, @NonNull LinearLayout container,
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
  public static TopsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params for the root from parent, while attaching is left to
    // addView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_tops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopsWidgetBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to the error below.
    int id;
    // id is assigned before each search, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.widget_tops_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.widget_tops_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.widget_tops_volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Requires a CardView root; any other root type makes this cast throw.
      return new TopsWidgetBinding((CardView) rootView, container, title, volume);
    }
    // Example: a layout without widget_tops_volume passes the first two lookups and reports a name
    // ending in id/widget_tops_volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
