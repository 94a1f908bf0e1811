/*
 * Binds the fragment_chart_with_tabs layout: a LinearLayout root holding a chart, its tab strip, a
 * no-data text, a progress view and an included overlay. inflate creates the tree and passes it to
 * bind. bind resolves the four plain views by id, then hands the overlay's root to
 * PremiumOverlayChartBinding.bind, so the overlay's inner views are reached through a nested
 * binding. Lookups stop at the first missing id and raise an error that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import de.selnodor.traderradar.R;
import de.selnodor.traderradar.views.ChartProgressView;
import de.selnodor.traderradar.views.StockChart;

public final class ChartWithTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StockChart itemChart;

  @NonNull
  public final TabLayout itemChartTabs;

  @NonNull
  public final TextView itemDetailNoData;

  @NonNull
  public final ChartProgressView itemDetailProgress;

  @NonNull
  public final PremiumOverlayChartBinding premiumOverlayChart;

  private ChartWithTabsBinding(@NonNull LinearLayout rootView, @NonNull StockChart itemChart,
      @NonNull TabLayout itemChartTabs, @NonNull TextView itemDetailNoData,
      @NonNull ChartProgressView itemDetailProgress,
      @NonNull PremiumOverlayChartBinding premiumOverlayChart) {
    this.rootView = rootView;
    this.itemChart = itemChart;
    this.itemChartTabs = itemChartTabs;
    this.itemDetailNoData = itemDetailNoData;
    this.itemDetailProgress = itemDetailProgress;
    this.premiumOverlayChart = premiumOverlayChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartWithTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it before binding.
    View root = inflater.inflate(R.layout.fragment_chart_with_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartWithTabsBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.item_chart;
      StockChart itemChart = ViewBindings.findChildViewById(rootView, id);
      if (itemChart == null) {
        break missingId;
      }

      id = R.id.item_chart_tabs;
      TabLayout itemChartTabs = ViewBindings.findChildViewById(rootView, id);
      if (itemChartTabs == null) {
        break missingId;
      }

      id = R.id.item_detail_no_data;
      TextView itemDetailNoData = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailNoData == null) {
        break missingId;
      }

      id = R.id.item_detail_progress;
      ChartProgressView itemDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailProgress == null) {
        break missingId;
      }

      id = R.id.premium_overlay_chart;
      // Found as a plain View because only its subtree matters here; the nested bind call that
      // follows does the typed lookups.
      View premiumOverlayChart = ViewBindings.findChildViewById(rootView, id);
      if (premiumOverlayChart == null) {
        break missingId;
      }
      // This call can throw its own NullPointerException naming an id inside the overlay, or a
      // ClassCastException if the overlay root is not a ConstraintLayout, before this binding
      // exists.
      PremiumOverlayChartBinding binding_premiumOverlayChart = PremiumOverlayChartBinding.bind(premiumOverlayChart);

      return new ChartWithTabsBinding((LinearLayout) rootView, itemChart, itemChartTabs,
          itemDetailNoData, itemDetailProgress, binding_premiumOverlayChart);
    }
    // id holds the last id tried; for a layout with none of these views the message names
    // item_chart, because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
