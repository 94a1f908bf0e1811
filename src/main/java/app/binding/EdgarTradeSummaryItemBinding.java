/*
 * Binds the fragment_edgar_trade_summary_item layout, three TextViews under a ConstraintLayout, to
 * typed public fields. inflate creates the tree, adds it to a parent only when asked, and hands it
 * to bind. bind checks the three ids in field order and throws on the first one absent.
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

public final class EdgarTradeSummaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aggregatedVolume;

  @NonNull
  public final TextView tradeAmount;

  @NonNull
  public final TextView tradeTitle;

  private EdgarTradeSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aggregatedVolume, @NonNull TextView tradeAmount,
      @NonNull TextView tradeTitle) {
    this.rootView = rootView;
    this.aggregatedVolume = aggregatedVolume;
    this.tradeAmount = tradeAmount;
    this.tradeTitle = tradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgarTradeSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the parent's layout params while the caller decides whether the
    // view joins the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_edgar_trade_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgarTradeSummaryItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // aggregated_volume is looked up first, so a layout lacking both it and trade_amount is
      // reported only for aggregated_volume.
      id = R.id.aggregated_volume;
      TextView aggregatedVolume = ViewBindings.findChildViewById(rootView, id);
      if (aggregatedVolume == null) {
        break missingId;
      }

      id = R.id.trade_amount;
      TextView tradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tradeAmount == null) {
        break missingId;
      }

      id = R.id.trade_title;
      TextView tradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new EdgarTradeSummaryItemBinding((ConstraintLayout) rootView, aggregatedVolume,
          tradeAmount, tradeTitle);
    }
    // The message names the resource, for example one ending in id/trade_title, rather than the
    // bare integer, so the failing layout entry can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
