/*
 * Binds an activity card: an InsiderActivityChart and two text views inside a CardView root.
 * inflate creates the card from its layout and passes the root to bind. bind finds the chart,
 * title and trades views in that order and stops with a NullPointerException at the first id it
 * cannot find. The fields are final, so they stay fixed for the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;
import de.selnodor.traderradar.views.InsiderActivityChart;

public final class WidgetActivityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final InsiderActivityChart activityChart;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView activityTrades;

  private WidgetActivityBinding(@NonNull CardView rootView,
      @NonNull InsiderActivityChart activityChart, @NonNull TextView activityTitle,
      @NonNull TextView activityTrades) {
    this.rootView = rootView;
    this.activityChart = activityChart;
    this.activityTitle = activityTitle;
    this.activityTrades = activityTrades;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only shapes layout parameters. With attachToParent true
    // the card is added to parent, which must then not be null.
    View root = inflater.inflate(R.layout.widget_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.widget_activity_chart;
      // The view found here must be an InsiderActivityChart. Any other type at this id throws
      // ClassCastException instead of the missing-id error.
      InsiderActivityChart activityChart = ViewBindings.findChildViewById(rootView, id);
      if (activityChart == null) {
        break missingId;
      }

      id = R.id.widget_activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.widget_activity_trades;
      TextView activityTrades = ViewBindings.findChildViewById(rootView, id);
      if (activityTrades == null) {
        break missingId;
      }

      // The root must be a CardView. This cast fails only after all three children were found.
      return new WidgetActivityBinding((CardView) rootView, activityChart, activityTitle,
          activityTrades);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
