/*
 * Binds the recycler_item_bafin_trade_group layout: three text views plus a LinearLayout that acts
 * as a container for sub-trade rows. inflate creates the layout under an optional parent and then
 * calls bind, which finds the four children by ID and throws on the first one that is missing. The
 * resulting fields are final and belong to that one view tree.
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

public final class BafinTradeGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView issuerName;

  /**
   * The only non-TextView child here; the lookup in bind is typed as LinearLayout, so the view
   * with this ID must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout subTradeContainer;

  @NonNull
  public final TextView tradeDate;

  private BafinTradeGroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull TextView issuerName, @NonNull LinearLayout subTradeContainer,
      @NonNull TextView tradeDate) {
    this.rootView = rootView;
    this.header = header;
    this.issuerName = issuerName;
    this.subTradeContainer = subTradeContainer;
    this.tradeDate = tradeDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BafinTradeGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; addView is called on it below only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.recycler_item_bafin_trade_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BafinTradeGroupItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Lookups run in the order header, issuer_name, sub_trade_container, trade_date, and id tracks
    // the current one; if issuer_name and trade_date are both missing, the break happens at
    // issuer_name and only that name is reported.
    missingId: {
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

      id = R.id.sub_trade_container;
      LinearLayout subTradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (subTradeContainer == null) {
        break missingId;
      }

      id = R.id.trade_date;
      TextView tradeDate = ViewBindings.findChildViewById(rootView, id);
      if (tradeDate == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point; the cast needs the root passed to bind to
      // be a ConstraintLayout.
      return new BafinTradeGroupItemBinding((ConstraintLayout) rootView, header, issuerName,
          subTradeContainer, tradeDate);
    }
    // Resolves the ID that caused the break into its resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
