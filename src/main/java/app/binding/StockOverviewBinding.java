/*
 * Binds the children of a StockOverview view: an ImageView fullscreen control and five TextViews
 * for title, price, absolute and percent change, and last update. Unlike the inflate-based
 * bindings, it only offers bind, which takes an existing view that must itself be a StockOverview.
 * bind exposes that view both through getRoot and as the public overview field, then looks up the
 * six child ids beneath it in order. The first missing id ends the lookups and is reported by its
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;
import de.selnodor.traderradar.views.StockOverview;

public final class StockOverviewBinding implements ViewBinding {
  /**
   * Holds the same object as overview; getRoot returns it typed as StockOverview.
   */
  @NonNull
  private final StockOverview rootView;

  /**
   * The root itself, not a child, so it needs no id lookup.
   */
  @NonNull
  public final StockOverview overview;

  @NonNull
  public final ImageView stockOverviewBtnFullscreen;

  @NonNull
  public final TextView stockOverviewChangeAbsolute;

  @NonNull
  public final TextView stockOverviewChangePercent;

  @NonNull
  public final TextView stockOverviewLastUpdate;

  @NonNull
  public final TextView stockOverviewPrice;

  @NonNull
  public final TextView stockOverviewTitle;

  private StockOverviewBinding(@NonNull StockOverview rootView, @NonNull StockOverview overview,
      @NonNull ImageView stockOverviewBtnFullscreen, @NonNull TextView stockOverviewChangeAbsolute,
      @NonNull TextView stockOverviewChangePercent, @NonNull TextView stockOverviewLastUpdate,
      @NonNull TextView stockOverviewPrice, @NonNull TextView stockOverviewTitle) {
    this.rootView = rootView;
    this.overview = overview;
    this.stockOverviewBtnFullscreen = stockOverviewBtnFullscreen;
    this.stockOverviewChangeAbsolute = stockOverviewChangeAbsolute;
    this.stockOverviewChangePercent = stockOverviewChangePercent;
    this.stockOverviewLastUpdate = stockOverviewLastUpdate;
    this.stockOverviewPrice = stockOverviewPrice;
    this.stockOverviewTitle = stockOverviewTitle;
  }

  @Override
  @NonNull
  public StockOverview getRoot() {
    return rootView;
  }

  @NonNull
  public static StockOverviewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails at once with
      // ClassCastException and never reaches the missing-view message.
      StockOverview view = (StockOverview) rootView;

      id = R.id.stock_overview_btn_fullscreen;
      // The lookup searches beneath the root, so the StockOverview's own id plays no part in
      // binding.
      ImageView stockOverviewBtnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (stockOverviewBtnFullscreen == null) {
        break missingId;
      }

      id = R.id.stock_overview_change_absolute;
      TextView stockOverviewChangeAbsolute = ViewBindings.findChildViewById(rootView, id);
      if (stockOverviewChangeAbsolute == null) {
        break missingId;
      }

      id = R.id.stock_overview_change_percent;
      TextView stockOverviewChangePercent = ViewBindings.findChildViewById(rootView, id);
      if (stockOverviewChangePercent == null) {
        break missingId;
      }

      id = R.id.stock_overview_last_update;
      TextView stockOverviewLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (stockOverviewLastUpdate == null) {
        break missingId;
      }

      id = R.id.stock_overview_price;
      TextView stockOverviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (stockOverviewPrice == null) {
        break missingId;
      }

      id = R.id.stock_overview_title;
      TextView stockOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockOverviewTitle == null) {
        break missingId;
      }

      // rootView and view are one reference cast twice, so the private root and the public
      // overview field point at the same object.
      return new StockOverviewBinding((StockOverview) rootView, view, stockOverviewBtnFullscreen,
          stockOverviewChangeAbsolute, stockOverviewChangePercent, stockOverviewLastUpdate,
          stockOverviewPrice, stockOverviewTitle);
    }
    // A missing percent-change view, for example, yields a message ending in
    // id/stock_overview_change_percent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
