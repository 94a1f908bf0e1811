/*
 * Binds the nine views of one trade-group row: eight text views (header, reporter, issuer,
 * position, date, count, volume and derivatives flag) and the LinearLayout for sub-rows. inflate()
 * always passes false to the inflater and attaches the row itself when asked. bind() then resolves
 * all nine ids, throwing for the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

/**
 * Holds the views of R.layout.recycler_item_edgar_trade_group, one filing with several transactions;
 * the sub-rows are added to subTradeContainer.
 */
public final class EdgarTradeGroupItemBinding implements ViewBinding {
  /**
   * The row root; getRoot() returns it with no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aggregatedVolume;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView includesDerivatives;

  @NonNull
  public final TextView issuerName;

  @NonNull
  public final TextView reporterName;

  @NonNull
  public final TextView reporterPosition;

  /**
   * Only the container is bound here; views that callers add to it are not tracked by this
   * binding.
   */
  @NonNull
  public final LinearLayout subTradeContainer;

  @NonNull
  public final TextView tradeCount;

  @NonNull
  public final TextView tradeDate;

  private EdgarTradeGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aggregatedVolume, @NonNull TextView header,
      @NonNull TextView includesDerivatives, @NonNull TextView issuerName,
      @NonNull TextView reporterName, @NonNull TextView reporterPosition,
      @NonNull LinearLayout subTradeContainer, @NonNull TextView tradeCount,
      @NonNull TextView tradeDate) {
    this.rootView = rootView;
    this.aggregatedVolume = aggregatedVolume;
    this.header = header;
    this.includesDerivatives = includesDerivatives;
    this.issuerName = issuerName;
    this.reporterName = reporterName;
    this.reporterPosition = reporterPosition;
    this.subTradeContainer = subTradeContainer;
    this.tradeCount = tradeCount;
    this.tradeDate = tradeDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgarTradeGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This row has only the three-argument inflate. The parent supplies layout params even when
    // attachToParent is false, and a RecyclerView adapter would pass false because the list
    // attaches rows itself.
    View root = inflater.inflate(R.layout.recycler_item_edgar_trade_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgarTradeGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order aggregated_volume through trade_date; when several are missing,
    // only the first in that order is reported.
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

      id = R.id.includes_derivatives;
      TextView includesDerivatives = ViewBindings.findChildViewById(rootView, id);
      if (includesDerivatives == null) {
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

      id = R.id.sub_trade_container;
      // Must be a LinearLayout in the layout; any other widget type fails with ClassCastException
      // at this assignment.
      LinearLayout subTradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (subTradeContainer == null) {
        break missingId;
      }

      id = R.id.trade_count;
      TextView tradeCount = ViewBindings.findChildViewById(rootView, id);
      if (tradeCount == null) {
        break missingId;
      }

      id = R.id.trade_date;
      TextView tradeDate = ViewBindings.findChildViewById(rootView, id);
      if (tradeDate == null) {
        break missingId;
      }

      return new EdgarTradeGroupItemBinding((ConstraintLayout) rootView, aggregatedVolume, header,
          includesDerivatives, issuerName, reporterName, reporterPosition, subTradeContainer,
          tradeCount, tradeDate);
    }
    // getResourceName gives the full package:id/name form, for example ending in id/trade_date
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
