/*
 * Gives typed access to the ten text views of the fragment_chart_indicators layout under a
 * ConstraintLayout root. inflate builds the view tree from that layout and hands it to bind, which
 * looks up each view by id in a fixed order and passes all of them to the private constructor.
 * bind can also be called on a tree inflated elsewhere. A binding is only created once every view
 * has been found, so callers can use the public fields without null checks.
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

public final class ChartIndicatorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avg200d;

  @NonNull
  public final TextView avg50d;

  @NonNull
  public final TextView high52w;

  @NonNull
  public final TextView low52w;

  @NonNull
  public final TextView avgVolume;

  @NonNull
  public final TextView avgVolume10d;

  @NonNull
  public final TextView marketCap;

  @NonNull
  public final TextView marketCapTitle;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView prevClose;

  private ChartIndicatorsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avg200d,
      @NonNull TextView avg50d, @NonNull TextView high52w, @NonNull TextView low52w,
      @NonNull TextView avgVolume, @NonNull TextView avgVolume10d, @NonNull TextView marketCap,
      @NonNull TextView marketCapTitle, @NonNull TextView open, @NonNull TextView prevClose) {
    this.rootView = rootView;
    this.avg200d = avg200d;
    this.avg50d = avg50d;
    this.high52w = high52w;
    this.low52w = low52w;
    this.avgVolume = avgVolume;
    this.avgVolume10d = avgVolume10d;
    this.marketCap = marketCap;
    this.marketCapTitle = marketCapTitle;
    this.open = open;
    this.prevClose = prevClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false leaves attaching to the explicit addView below; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chart_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartIndicatorsBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to the error below.
    int id;
    // Every lookup writes its id into id before searching, so when a break leaves this block, id
    // still names the view that was missing.
    missingId: {
      id = R.id.chart_indicators_200d_avg;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when the id is absent or rootView is not a ViewGroup.
      TextView avg200d = ViewBindings.findChildViewById(rootView, id);
      if (avg200d == null) {
        break missingId;
      }

      id = R.id.chart_indicators_50d_avg;
      TextView avg50d = ViewBindings.findChildViewById(rootView, id);
      if (avg50d == null) {
        break missingId;
      }

      id = R.id.chart_indicators_52w_high;
      TextView high52w = ViewBindings.findChildViewById(rootView, id);
      if (high52w == null) {
        break missingId;
      }

      id = R.id.chart_indicators_52w_low;
      TextView low52w = ViewBindings.findChildViewById(rootView, id);
      if (low52w == null) {
        break missingId;
      }

      id = R.id.chart_indicators_avg_vol;
      TextView avgVolume = ViewBindings.findChildViewById(rootView, id);
      if (avgVolume == null) {
        break missingId;
      }

      id = R.id.chart_indicators_avg_vol_10d;
      TextView avgVolume10d = ViewBindings.findChildViewById(rootView, id);
      if (avgVolume10d == null) {
        break missingId;
      }

      id = R.id.chart_indicators_market_cap;
      TextView marketCap = ViewBindings.findChildViewById(rootView, id);
      if (marketCap == null) {
        break missingId;
      }

      id = R.id.chart_indicators_market_cap_title;
      TextView marketCapTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketCapTitle == null) {
        break missingId;
      }

      id = R.id.chart_indicators_open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.chart_indicators_prev_close;
      TextView prevClose = ViewBindings.findChildViewById(rootView, id);
      if (prevClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // ten views were found.
      return new ChartIndicatorsBinding((ConstraintLayout) rootView, avg200d, avg50d, high52w,
          low52w, avgVolume, avgVolume10d, marketCap, marketCapTitle, open, prevClose);
    }
    // Example: if only the 52-week-high view is absent, the first two lookups succeed, the third
    // breaks out with id set to chart_indicators_52w_high, and the message ends in
    // id/chart_indicators_52w_high.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
