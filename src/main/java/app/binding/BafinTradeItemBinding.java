/*
 * Binds the recycler_item_bafin_trade layout, a ConstraintLayout root with eight text views that a
 * caller fills with trade details. Control runs from inflate, which creates the layout and
 * optionally adds it to a parent, into bind, which finds each text view by ID. bind returns an
 * instance only when all eight are present and otherwise throws a NullPointerException naming the
 * first missing ID. The instance keeps final references, so it stays tied to the view tree it was
 * bound to.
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

public final class BafinTradeItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; typed as ConstraintLayout because bind casts the incoming
   * view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aggregatedVolume;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView instrument;

  @NonNull
  public final TextView issuerName;

  @NonNull
  public final TextView reporterName;

  @NonNull
  public final TextView reporterPosition;

  @NonNull
  public final TextView tradeAmount;

  @NonNull
  public final TextView tradeDate;

  private BafinTradeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aggregatedVolume, @NonNull TextView header, @NonNull TextView instrument,
      @NonNull TextView issuerName, @NonNull TextView reporterName,
      @NonNull TextView reporterPosition, @NonNull TextView tradeAmount,
      @NonNull TextView tradeDate) {
    this.rootView = rootView;
    this.aggregatedVolume = aggregatedVolume;
    this.header = header;
    this.instrument = instrument;
    this.issuerName = issuerName;
    this.reporterName = reporterName;
    this.reporterPosition = reporterPosition;
    this.tradeAmount = tradeAmount;
    this.tradeDate = tradeDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BafinTradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent's layout
    // parameters without attaching; attaching happens in the next step and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.recycler_item_bafin_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BafinTradeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Eight lookups run in alphabetical order of ID name, each assigning id before searching, so a
    // break always leaves id at the failing lookup; for example, with reporter_name and trade_date
    // both absent, the first five lookups succeed and reporter_name is reported.
    missingId: {
      id = R.id.aggregated_volume;
      TextView aggregatedVolume = ViewBindings.findChildViewById(rootView, id);
      if (aggregatedVolume == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instrument;
      TextView instrument = ViewBindings.findChildViewById(rootView, id);
      if (instrument == null) {
        break missingId;
      }

      id = R.id.issuer_name;
      TextView issuerName = ViewBindings.findChildViewById(rootView, id);
      if (issuerName == null) {
        break missingId;
      }

      id = R.id.reporter_name;
      TextView reporterName = ViewBindings.findChildViewById(rootView, id);
      if (reporterName == null) {
        break missingId;
      }

      id = R.id.reporter_position;
      TextView reporterPosition = ViewBindings.findChildViewById(rootView, id);
      if (reporterPosition == null) {
        break missingId;
      }

      id = R.id.trade_amount;
      TextView tradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tradeAmount == null) {
        break missingId;
      }

      id = R.id.trade_date;
      TextView tradeDate = ViewBindings.findChildViewById(rootView, id);
      if (tradeDate == null) {
        break missingId;
      }

      // Runs only when no lookup broke out; the constructor takes the views in the same order as
      // the lookups, and the root must be a ConstraintLayout.
      return new BafinTradeItemBinding((ConstraintLayout) rootView, aggregatedVolume, header,
          instrument, issuerName, reporterName, reporterPosition, tradeAmount, tradeDate);
    }
    // Converts the ID of the failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
