/*
 * Binds the item detail screen. It holds a chart container, the stock overview and premium overlay
 * includes with their own bindings, and a related-trades list with its header. It also holds three
 * pager sections (EDGAR, reporters, trades), each a ViewPager2 with a TabLayout, plus a second
 * TabLayout for trades. bind() casts the root first, then resolves each id, handing included
 * layouts to their own bind(), and throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import de.selnodor.traderradar.R;

/**
 * Holds the views of R.layout.fragment_item_detail. The root is the scroll view itself, so rootView and
 * scrollView are the same object.
 */
public final class FragmentItemDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final TextView edgarHeader;

  @NonNull
  public final ViewPager2 edgarPager;

  @NonNull
  public final TabLayout edgarTabs;

  /**
   * Nested binding for the include; its inner views are reached through this field, not through
   * fields of this class.
   */
  @NonNull
  public final StockOverviewBinding includeStockOverview;

  @NonNull
  public final PremiumOverlayCompactBinding premiumOverlayRelatedTrades;

  @NonNull
  public final RecyclerView relatedTradesContainer;

  @NonNull
  public final TextView relatedTradesHeader;

  @NonNull
  public final TextView reportersHeader;

  @NonNull
  public final ViewPager2 reportersPager;

  @NonNull
  public final TabLayout reportersTabs;

  /**
   * Same reference as rootView; bind() does no separate lookup for it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewPager2 tradePager;

  @NonNull
  public final TabLayout tradeTabs;

  @NonNull
  public final TabLayout tradeTabsSecondary;

  /**
   * Sixteen arguments in field order, which differs from the lookup order in bind(); adding a view
   * means changing the field, this constructor and the call in bind() together.
   */
  private FragmentItemDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout chartContainer, @NonNull TextView edgarHeader,
      @NonNull ViewPager2 edgarPager, @NonNull TabLayout edgarTabs,
      @NonNull StockOverviewBinding includeStockOverview,
      @NonNull PremiumOverlayCompactBinding premiumOverlayRelatedTrades,
      @NonNull RecyclerView relatedTradesContainer, @NonNull TextView relatedTradesHeader,
      @NonNull TextView reportersHeader, @NonNull ViewPager2 reportersPager,
      @NonNull TabLayout reportersTabs, @NonNull NestedScrollView scrollView,
      @NonNull ViewPager2 tradePager, @NonNull TabLayout tradeTabs,
      @NonNull TabLayout tradeTabsSecondary) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.edgarHeader = edgarHeader;
    this.edgarPager = edgarPager;
    this.edgarTabs = edgarTabs;
    this.includeStockOverview = includeStockOverview;
    this.premiumOverlayRelatedTrades = premiumOverlayRelatedTrades;
    this.relatedTradesContainer = relatedTradesContainer;
    this.relatedTradesHeader = relatedTradesHeader;
    this.reportersHeader = reportersHeader;
    this.reportersPager = reportersPager;
    this.reportersTabs = reportersTabs;
    this.scrollView = scrollView;
    this.tradePager = tradePager;
    this.tradeTabs = tradeTabs;
    this.tradeTabsSecondary = tradeTabsSecondary;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so bind() receives the
    // scroll view root.
    View root = inflater.inflate(R.layout.fragment_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-id exception.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.edgar_header;
      TextView edgarHeader = ViewBindings.findChildViewById(rootView, id);
      if (edgarHeader == null) {
        break missingId;
      }

      id = R.id.edgar_pager;
      ViewPager2 edgarPager = ViewBindings.findChildViewById(rootView, id);
      if (edgarPager == null) {
        break missingId;
      }

      id = R.id.edgar_tabs;
      TabLayout edgarTabs = ViewBindings.findChildViewById(rootView, id);
      if (edgarTabs == null) {
        break missingId;
      }

      id = R.id.include_stock_overview;
      // The include is found as a plain View by its include id; StockOverviewBinding.bind then
      // checks the included views and can throw on its own for ids inside that layout.
      View includeStockOverview = ViewBindings.findChildViewById(rootView, id);
      if (includeStockOverview == null) {
        break missingId;
      }
      StockOverviewBinding binding_includeStockOverview = StockOverviewBinding.bind(includeStockOverview);

      // Stored as chartContainer despite its id; ids are checked in alphabetical order, which puts
      // this one after include_stock_overview.
      id = R.id.item_detail_chart_container;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.premium_overlay_related_trades;
      View premiumOverlayRelatedTrades = ViewBindings.findChildViewById(rootView, id);
      if (premiumOverlayRelatedTrades == null) {
        break missingId;
      }
      // As with the stock overview, the overlay's own bind() checks its inner views.
      PremiumOverlayCompactBinding binding_premiumOverlayRelatedTrades = PremiumOverlayCompactBinding.bind(premiumOverlayRelatedTrades);

      id = R.id.related_trades_container;
      RecyclerView relatedTradesContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedTradesContainer == null) {
        break missingId;
      }

      id = R.id.related_trades_header;
      TextView relatedTradesHeader = ViewBindings.findChildViewById(rootView, id);
      if (relatedTradesHeader == null) {
        break missingId;
      }

      id = R.id.reporters_header;
      TextView reportersHeader = ViewBindings.findChildViewById(rootView, id);
      if (reportersHeader == null) {
        break missingId;
      }

      id = R.id.reporters_pager;
      ViewPager2 reportersPager = ViewBindings.findChildViewById(rootView, id);
      if (reportersPager == null) {
        break missingId;
      }

      id = R.id.reporters_tabs;
      TabLayout reportersTabs = ViewBindings.findChildViewById(rootView, id);
      if (reportersTabs == null) {
        break missingId;
      }

      id = R.id.trade_pager;
      ViewPager2 tradePager = ViewBindings.findChildViewById(rootView, id);
      if (tradePager == null) {
        break missingId;
      }

      id = R.id.trade_tabs;
      TabLayout tradeTabs = ViewBindings.findChildViewById(rootView, id);
      if (tradeTabs == null) {
        break missingId;
      }

      // Also required, so a layout without this second trade tab strip fails here.
      id = R.id.trade_tabs_secondary;
      TabLayout tradeTabsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tradeTabsSecondary == null) {
        break missingId;
      }

      return new FragmentItemDetailBinding((NestedScrollView) rootView, chartContainer, edgarHeader,
          edgarPager, edgarTabs, binding_includeStockOverview, binding_premiumOverlayRelatedTrades,
          relatedTradesContainer, relatedTradesHeader, reportersHeader, reportersPager,
          reportersTabs, scrollView, tradePager, tradeTabs, tradeTabsSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break; the message names the full resource name of the id set last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
