/*
 * Holds typed references to the views of the recycler_item_bafin_subtrade layout: a
 * ConstraintLayout root with five text views and a divider. A caller either uses inflate, which
 * builds the layout and hands it to bind, or calls bind directly on a root view that already
 * exists. bind finds each child by ID and only creates an instance once all six have been found.
 * The fields are final and set once in the constructor, so each instance is tied to a single
 * inflated view tree.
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

public final class BafinSubtradeItemBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind casts the view it receives to ConstraintLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aggregatedVolume;

  @NonNull
  public final TextView amount;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView instrument;

  @NonNull
  public final TextView reporterName;

  @NonNull
  public final TextView reporterPosition;

  private BafinSubtradeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aggregatedVolume, @NonNull TextView amount, @NonNull View divider,
      @NonNull TextView instrument, @NonNull TextView reporterName,
      @NonNull TextView reporterPosition) {
    this.rootView = rootView;
    this.aggregatedVolume = aggregatedVolume;
    this.amount = amount;
    this.divider = divider;
    this.instrument = instrument;
    this.reporterName = reporterName;
    this.reporterPosition = reporterPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BafinSubtradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters and
    // attaching is done separately below; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.recycler_item_bafin_subtrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BafinSubtradeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Every failed lookup breaks out of this block with id still set to that lookup's ID, so the
    // code after the block reports the first missing view in this order; for example, if both
    // sub_trade_amount and sub_trade_instrument are absent, the search stops at sub_trade_amount
    // and the message names it.
    missingId: {
      id = R.id.sub_trade_aggregated_volume;
      TextView aggregatedVolume = ViewBindings.findChildViewById(rootView, id);
      if (aggregatedVolume == null) {
        break missingId;
      }

      id = R.id.sub_trade_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.sub_trade_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sub_trade_instrument;
      TextView instrument = ViewBindings.findChildViewById(rootView, id);
      if (instrument == null) {
        break missingId;
      }

      id = R.id.sub_trade_reporter_name;
      TextView reporterName = ViewBindings.findChildViewById(rootView, id);
      if (reporterName == null) {
        break missingId;
      }

      id = R.id.sub_trade_reporter_position;
      TextView reporterPosition = ViewBindings.findChildViewById(rootView, id);
      if (reporterPosition == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root itself must be a ConstraintLayout
      // for this cast.
      return new BafinSubtradeItemBinding((ConstraintLayout) rootView, aggregatedVolume, amount,
          divider, instrument, reporterName, reporterPosition);
    }
    // Turns the numeric ID left in id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
