/*
 * Binds the fragment_fundamentals layout, a ConstraintLayout root with ten text views for
 * fundamental figures such as beta, P/E and dividend values. inflate creates the layout under an
 * optional parent and hands the root to bind. bind finds each view by ID in alphabetical order of
 * ID name and throws a NullPointerException naming the first ID it cannot find. The lookup order
 * differs from the constructor's parameter order, so bind passes the views by variable name rather
 * than in the order it found them.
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

public final class FundamentalsBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts its argument to ConstraintLayout, so another
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beta;

  @NonNull
  public final TextView dividendYield5y;

  @NonNull
  public final TextView exDividendDate;

  @NonNull
  public final TextView forwardPe;

  /**
   * Bound from chart_indicators_market_cap_title, the only ID here without the fundamentals_
   * prefix, which is why its lookup runs first in alphabetical order.
   */
  @NonNull
  public final TextView marketCapTitle;

  @NonNull
  public final TextView payoutRatio;

  @NonNull
  public final TextView priceToSales;

  @NonNull
  public final TextView trailingAnnualDividendRate;

  @NonNull
  public final TextView trailingAnnualDividendYield;

  @NonNull
  public final TextView trailingPe;

  /**
   * Parameters follow the field order, mostly alphabetical by field name, not the ID-sorted order
   * of the lookups in bind; adding a view means updating the field, this signature, the lookup and
   * the final call together.
   */
  private FundamentalsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView beta,
      @NonNull TextView dividendYield5y, @NonNull TextView exDividendDate,
      @NonNull TextView forwardPe, @NonNull TextView marketCapTitle,
      @NonNull TextView payoutRatio, @NonNull TextView priceToSales,
      @NonNull TextView trailingAnnualDividendRate, @NonNull TextView trailingAnnualDividendYield,
      @NonNull TextView trailingPe) {
    this.rootView = rootView;
    this.beta = beta;
    this.dividendYield5y = dividendYield5y;
    this.exDividendDate = exDividendDate;
    this.forwardPe = forwardPe;
    this.marketCapTitle = marketCapTitle;
    this.payoutRatio = payoutRatio;
    this.priceToSales = priceToSales;
    this.trailingAnnualDividendRate = trailingAnnualDividendRate;
    this.trailingAnnualDividendYield = trailingAnnualDividendYield;
    this.trailingPe = trailingPe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundamentalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; a true
    // attachToParent then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_fundamentals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundamentalsBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Each lookup assigns id before searching, so a break leaves id at the failing lookup.
    // Example: if fundamentals_beta and fundamentals_trailing_pe are both missing, the market cap
    // title and the five-year dividend yield are found, the search breaks at beta, and only
    // fundamentals_beta is reported.
    missingId: {
      id = R.id.chart_indicators_market_cap_title;
      TextView marketCapTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketCapTitle == null) {
        break missingId;
      }

      id = R.id.fundamentals_5y_avg_dividend_yield;
      TextView dividendYield5y = ViewBindings.findChildViewById(rootView, id);
      if (dividendYield5y == null) {
        break missingId;
      }

      id = R.id.fundamentals_beta;
      TextView beta = ViewBindings.findChildViewById(rootView, id);
      if (beta == null) {
        break missingId;
      }

      id = R.id.fundamentals_ex_dividend_date;
      TextView exDividendDate = ViewBindings.findChildViewById(rootView, id);
      if (exDividendDate == null) {
        break missingId;
      }

      id = R.id.fundamentals_forward_pe;
      TextView forwardPe = ViewBindings.findChildViewById(rootView, id);
      if (forwardPe == null) {
        break missingId;
      }

      // The price-to-sales view comes from the fundamentals_p2s_trailing_12m ID; sorted by ID name
      // it runs before payout_ratio, even though the fields list payoutRatio first.
      id = R.id.fundamentals_p2s_trailing_12m;
      TextView priceToSales = ViewBindings.findChildViewById(rootView, id);
      if (priceToSales == null) {
        break missingId;
      }

      id = R.id.fundamentals_payout_ratio;
      TextView payoutRatio = ViewBindings.findChildViewById(rootView, id);
      if (payoutRatio == null) {
        break missingId;
      }

      id = R.id.fundamentals_trailing_annual_dividend_rate;
      TextView trailingAnnualDividendRate = ViewBindings.findChildViewById(rootView, id);
      if (trailingAnnualDividendRate == null) {
        break missingId;
      }

      id = R.id.fundamentals_trailing_annual_dividend_yield;
      TextView trailingAnnualDividendYield = ViewBindings.findChildViewById(rootView, id);
      if (trailingAnnualDividendYield == null) {
        break missingId;
      }

      id = R.id.fundamentals_trailing_pe;
      TextView trailingPe = ViewBindings.findChildViewById(rootView, id);
      if (trailingPe == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the arguments are arranged by name to fit the
      // constructor's order, and the root must be a ConstraintLayout.
      return new FundamentalsBinding((ConstraintLayout) rootView, beta, dividendYield5y,
          exDividendDate, forwardPe, marketCapTitle, payoutRatio, priceToSales,
          trailingAnnualDividendRate, trailingAnnualDividendYield, trailingPe);
    }
    // Turns the numeric ID from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
