/*
 * Binds the thirteen views of the fragment_edgar_trade_info layout, eleven TextViews and two Space
 * views, to typed public fields. inflate creates the tree without attaching it, adds it to the
 * parent only on request, and passes it to bind. bind resolves the ids in a fixed order below the
 * root and stops at the first absent one, throwing with its resource name. Fields are set once in
 * the private constructor, and the binding references the views without owning anything beyond
 * them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class EdgarTradeInfoBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tradeAggregatedVolume;

  @NonNull
  public final TextView tradeAmount;

  @NonNull
  public final TextView tradeAmountAfterTrade;

  @NonNull
  public final TextView tradeAmountAfterTradeTitle;

  @NonNull
  public final TextView tradeDate;

  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView tradeDerivateInfoBtn;

  @NonNull
  public final TextView tradeInstrument;

  @NonNull
  public final TextView tradeOwnershipForm;

  @NonNull
  public final TextView tradeTitle;

  /**
   * A Space takes part in layout but draws nothing. It is still a required view, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Space tradeTitleSpace;

  @NonNull
  public final TextView tradeTransactionCode;

  @NonNull
  public final Space tradeTransactionCodeSpace;

  @NonNull
  public final TextView tradeTransactionCodeTitle;

  private EdgarTradeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tradeAggregatedVolume, @NonNull TextView tradeAmount,
      @NonNull TextView tradeAmountAfterTrade, @NonNull TextView tradeAmountAfterTradeTitle,
      @NonNull TextView tradeDate, @NonNull TextView tradeDerivateInfoBtn,
      @NonNull TextView tradeInstrument, @NonNull TextView tradeOwnershipForm,
      @NonNull TextView tradeTitle, @NonNull Space tradeTitleSpace,
      @NonNull TextView tradeTransactionCode, @NonNull Space tradeTransactionCodeSpace,
      @NonNull TextView tradeTransactionCodeTitle) {
    this.rootView = rootView;
    this.tradeAggregatedVolume = tradeAggregatedVolume;
    this.tradeAmount = tradeAmount;
    this.tradeAmountAfterTrade = tradeAmountAfterTrade;
    this.tradeAmountAfterTradeTitle = tradeAmountAfterTradeTitle;
    this.tradeDate = tradeDate;
    this.tradeDerivateInfoBtn = tradeDerivateInfoBtn;
    this.tradeInstrument = tradeInstrument;
    this.tradeOwnershipForm = tradeOwnershipForm;
    this.tradeTitle = tradeTitle;
    this.tradeTitleSpace = tradeTitleSpace;
    this.tradeTransactionCode = tradeTransactionCode;
    this.tradeTransactionCodeSpace = tradeTransactionCodeSpace;
    this.tradeTransactionCodeTitle = tradeTransactionCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgarTradeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here, because attachment is done separately
    // by addView. A null parent together with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.fragment_edgar_trade_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgarTradeInfoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // The thirteen checks run in the order of the fields, which is alphabetical. Only the first
      // missing id is ever reported, so fixing it may reveal the next one on the following run.
      id = R.id.trade_aggregated_volume;
      TextView tradeAggregatedVolume = ViewBindings.findChildViewById(rootView, id);
      if (tradeAggregatedVolume == null) {
        break missingId;
      }

      id = R.id.trade_amount;
      TextView tradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tradeAmount == null) {
        break missingId;
      }

      id = R.id.trade_amount_after_trade;
      TextView tradeAmountAfterTrade = ViewBindings.findChildViewById(rootView, id);
      if (tradeAmountAfterTrade == null) {
        break missingId;
      }

      id = R.id.trade_amount_after_trade_title;
      TextView tradeAmountAfterTradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeAmountAfterTradeTitle == null) {
        break missingId;
      }

      id = R.id.trade_date;
      TextView tradeDate = ViewBindings.findChildViewById(rootView, id);
      if (tradeDate == null) {
        break missingId;
      }

      id = R.id.trade_derivate_info_btn;
      TextView tradeDerivateInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tradeDerivateInfoBtn == null) {
        break missingId;
      }

      id = R.id.trade_instrument;
      TextView tradeInstrument = ViewBindings.findChildViewById(rootView, id);
      if (tradeInstrument == null) {
        break missingId;
      }

      id = R.id.trade_ownership_form;
      TextView tradeOwnershipForm = ViewBindings.findChildViewById(rootView, id);
      if (tradeOwnershipForm == null) {
        break missingId;
      }

      id = R.id.trade_title;
      TextView tradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeTitle == null) {
        break missingId;
      }

      id = R.id.trade_title_space;
      // findChildViewById is generic and casts to the declared type at this assignment. An id that
      // exists but belongs to another widget class therefore fails with ClassCastException rather
      // than returning null.
      Space tradeTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (tradeTitleSpace == null) {
        break missingId;
      }

      id = R.id.trade_transaction_code;
      TextView tradeTransactionCode = ViewBindings.findChildViewById(rootView, id);
      if (tradeTransactionCode == null) {
        break missingId;
      }

      id = R.id.trade_transaction_code_space;
      Space tradeTransactionCodeSpace = ViewBindings.findChildViewById(rootView, id);
      if (tradeTransactionCodeSpace == null) {
        break missingId;
      }

      id = R.id.trade_transaction_code_title;
      TextView tradeTransactionCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeTransactionCodeTitle == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; a root of any other type fails here with
      // ClassCastException.
      return new EdgarTradeInfoBinding((ConstraintLayout) rootView, tradeAggregatedVolume,
          tradeAmount, tradeAmountAfterTrade, tradeAmountAfterTradeTitle, tradeDate,
          tradeDerivateInfoBtn, tradeInstrument, tradeOwnershipForm, tradeTitle, tradeTitleSpace,
          tradeTransactionCode, tradeTransactionCodeSpace, tradeTransactionCodeTitle);
    }
    // If trade_title_space were missing, nine lookups would succeed, the tenth would return null,
    // and the message would end in id/trade_title_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
