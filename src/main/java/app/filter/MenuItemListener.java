/*
 * Menu-item click listener tied to one filing. It returns the boolean from
 * TradeListAdapter.forwardFavoriteMenuItemClick, which tells the platform whether the click was
 * consumed.
 */
package app.filter;

import android.view.MenuItem;

import app.stockdata.FilingWithData;

public final class MenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final FilingWithData filing;
    public final TradeListAdapter adapter;

    public MenuItemListener(FilingWithData filingWithData, TradeListAdapter tradeListAdapter) {
        this.filing = filingWithData;
        this.adapter = tradeListAdapter;
    }

    @Override
    public final boolean onMenuItemClick( MenuItem menuItem) {
        return TradeListAdapter.forwardFavoriteMenuItemClick(this.filing, this.adapter, menuItem);
    }
}
