/*
 * Binds one row of the widget_top_insiders_row layout: a name, a volume text and a plain
 * percentBar view, under a ConstraintLayout root. inflate can attach each new row directly to a
 * parent container. bind then resolves the three views by id and fails with a NullPointerException
 * naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class TopInsidersRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final View percentBar;

  @NonNull
  public final TextView volume;

  private TopInsidersRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull View percentBar, @NonNull TextView volume) {
    this.rootView = rootView;
    this.name = name;
    this.percentBar = percentBar;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopInsidersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, each call appends a new row as the parent's last child, so
    // repeated calls on one parent stack rows in call order; parent must then be non-null.
    View root = inflater.inflate(R.layout.widget_top_insiders_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopInsidersRowBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.widget_top_insiders_row_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.widget_top_insiders_row_percent_bar;
      View percentBar = ViewBindings.findChildViewById(rootView, id);
      if (percentBar == null) {
        break missingId;
      }

      id = R.id.widget_top_insiders_row_volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout, or this cast throws after all three lookups
      // succeed.
      return new TopInsidersRowBinding((ConstraintLayout) rootView, name, percentBar, volume);
    }
    // Example: a row without the percent bar passes the name lookup and reports
    // id/widget_top_insiders_row_percent_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
