/*
 * Menu-item click listener tied to one trade. It returns whatever
 * TradeGroupAdapter.dispatchContextMenuItem reports for that trade, adapter and item, which tells
 * the platform whether the click was consumed.
 */
package app.filter;

import android.view.MenuItem;

import app.stockdata.BafinTrade;

public final class FilterItemMenuListener implements MenuItem.OnMenuItemClickListener {
    public final BafinTrade trade;
    public final TradeGroupAdapter adapter;

    public FilterItemMenuListener(BafinTrade bafinTrade, TradeGroupAdapter tradeGroupAdapter) {
        this.trade = bafinTrade;
        this.adapter = tradeGroupAdapter;
    }

    @Override
    public final boolean onMenuItemClick( MenuItem menuItem) {
        return TradeGroupAdapter.dispatchContextMenuItem(this.trade, this.adapter, menuItem);
    }
}
