/*
 * Menu-item listener capturing an adapter and one trade wrapper; it returns whatever
 * TradeListAdapter.toggleFavoriteMenuItem returns for them and the clicked item, which tells the
 * menu whether the click was consumed.
 */
package app.favorites;

import android.view.MenuItem;

import app.stockdata.UnifiedTradeListWrapper;

public final class ThresholdMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final TradeListAdapter owner;
    public final UnifiedTradeListWrapper item;

    public ThresholdMenuItemListener(TradeListAdapter adapter, UnifiedTradeListWrapper trade) {
        this.owner = adapter;
        this.item = trade;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return TradeListAdapter.toggleFavoriteMenuItem(this.owner, this.item, menuItem);
    }
}
