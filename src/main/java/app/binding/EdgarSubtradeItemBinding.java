/*
 * Binds the recycler_item_edgar_subtrade layout: a ConstraintLayout root holding three text views
 * and a divider view. inflate creates the layout and passes its root to bind, and a caller with a
 * ready-made root can call bind directly. bind finds the four children by ID in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find.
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

public final class EdgarSubtradeItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind's cast means it must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aggregatedVolume;

  /**
   * Typed as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tradeAmount;

  @NonNull
  public final TextView tradeTitle;

  private EdgarSubtradeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aggregatedVolume, @NonNull View divider, @NonNull TextView tradeAmount,
      @NonNull TextView tradeTitle) {
    this.rootView = rootView;
    this.aggregatedVolume = aggregatedVolume;
    this.divider = divider;
    this.tradeAmount = tradeAmount;
    this.tradeTitle = tradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgarSubtradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout parameters; attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.recycler_item_edgar_subtrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgarSubtradeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Lookups go aggregated_volume, divider, trade_amount, trade_title; a missing divider with a
    // missing trade_title reports only divider, because the first break ends the block with id set
    // to divider.
    missingId: {
      id = R.id.aggregated_volume;
      TextView aggregatedVolume = ViewBindings.findChildViewById(rootView, id);
      if (aggregatedVolume == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // Only reached when all four views were found; the cast of the root to ConstraintLayout can
      // still fail for another root type.
      return new EdgarSubtradeItemBinding((ConstraintLayout) rootView, aggregatedVolume, divider,
          tradeAmount, tradeTitle);
    }
    // Turns the failing ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
