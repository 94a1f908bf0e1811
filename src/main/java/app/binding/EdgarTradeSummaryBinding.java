/*
 * Binds the fragment_edgar_trade_summary layout, six TextViews and one LinearLayout under a
 * ConstraintLayout, to typed public fields. inflate builds the tree without attaching it, attaches
 * it only on request, and passes it to bind. bind resolves each id beneath the root and either
 * returns the binding or throws naming the first id it could not find. The binding holds
 * references only, and getRoot returns the top view that contains them.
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

public final class EdgarTradeSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aggregatedVolume;

  @NonNull
  public final TextView issuerName;

  @NonNull
  public final TextView reporterName;

  @NonNull
  public final TextView reporterPosition;

  /**
   * The only ViewGroup among the bound views, so it is where child views can be added at run time.
   * Its children are not bound here and must be found or bound separately.
   */
  @NonNull
  public final LinearLayout subTradeContainer;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final TextView tradeDate;

  private EdgarTradeSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aggregatedVolume, @NonNull TextView issuerName,
      @NonNull TextView reporterName, @NonNull TextView reporterPosition,
      @NonNull LinearLayout subTradeContainer, @NonNull TextView summaryTitle,
      @NonNull TextView tradeDate) {
    this.rootView = rootView;
    this.aggregatedVolume = aggregatedVolume;
    this.issuerName = issuerName;
    this.reporterName = reporterName;
    this.reporterPosition = reporterPosition;
    this.subTradeContainer = subTradeContainer;
    this.summaryTitle = summaryTitle;
    this.tradeDate = tradeDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgarTradeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root proper layout params without
    // adding it yet. The addView call that follows needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_edgar_trade_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgarTradeSummaryBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.aggregated_volume;
      TextView aggregatedVolume = ViewBindings.findChildViewById(rootView, id);
      if (aggregatedVolume == null) {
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

      // Ids such as reporter_position and trade_date are also used by other bindings in this
      // package. The lookup searches only beneath this root, so a view with the same id in another
      // inflated tree is not picked up.
      id = R.id.reporter_position;
      TextView reporterPosition = ViewBindings.findChildViewById(rootView, id);
      if (reporterPosition == null) {
        break missingId;
      }

      id = R.id.sub_trade_container;
      LinearLayout subTradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (subTradeContainer == null) {
        break missingId;
      }

      id = R.id.summary_title;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.trade_date;
      TextView tradeDate = ViewBindings.findChildViewById(rootView, id);
      if (tradeDate == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; a different root type fails with ClassCastException instead
      // of the missing-view message.
      return new EdgarTradeSummaryBinding((ConstraintLayout) rootView, aggregatedVolume, issuerName,
          reporterName, reporterPosition, subTradeContainer, summaryTitle, tradeDate);
    }
    // With sub_trade_container absent, for example, the message ends in id/sub_trade_container,
    // because id was set to that value just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
