/*
 * Binds the recycler_item_edgar_trade layout, a ConstraintLayout root with nine text views, the
 * most of the trade rows here. inflate builds the layout under an optional parent and hands the
 * root to bind. bind finds the nine views by ID one after another, stops at the first one that is
 * missing and reports its resource name in a NullPointerException. On success it passes every
 * reference to the private constructor, which stores them in final fields for the life of the
 * binding.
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

public final class EdgarTradeItemBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; bind casts the incoming view to ConstraintLayout, so
   * another root class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aggregatedVolume;

  @NonNull
  public final TextView header;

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

  /**
   * Bound from the trade_includes_derivates ID; keep this spelling when referring to the field,
   * since it must match the generated name.
   */
  @NonNull
  public final TextView tradeIncludesDerivates;

  @NonNull
  public final TextView tradeTitle;

  private EdgarTradeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aggregatedVolume, @NonNull TextView header, @NonNull TextView issuerName,
      @NonNull TextView reporterName, @NonNull TextView reporterPosition,
      @NonNull TextView tradeAmount, @NonNull TextView tradeDate,
      @NonNull TextView tradeIncludesDerivates, @NonNull TextView tradeTitle) {
    this.rootView = rootView;
    this.aggregatedVolume = aggregatedVolume;
    this.header = header;
    this.issuerName = issuerName;
    this.reporterName = reporterName;
    this.reporterPosition = reporterPosition;
    this.tradeAmount = tradeAmount;
    this.tradeDate = tradeDate;
    this.tradeIncludesDerivates = tradeIncludesDerivates;
    this.tradeTitle = tradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgarTradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here only borrows the parent's layout parameters; the optional addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_item_edgar_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgarTradeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Nine lookups run in alphabetical order of ID name and id is reassigned before each one; if
    // trade_amount and trade_title are both missing, the first five succeed and the break at
    // trade_amount makes that the reported ID.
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

      id = R.id.trade_includes_derivates;
      TextView tradeIncludesDerivates = ViewBindings.findChildViewById(rootView, id);
      if (tradeIncludesDerivates == null) {
        break missingId;
      }

      id = R.id.trade_title;
      TextView tradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; constructor arguments follow the lookup
      // order, and the root must be a ConstraintLayout.
      return new EdgarTradeItemBinding((ConstraintLayout) rootView, aggregatedVolume, header,
          issuerName, reporterName, reporterPosition, tradeAmount, tradeDate,
          tradeIncludesDerivates, tradeTitle);
    }
    // Resolves the numeric ID from the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
