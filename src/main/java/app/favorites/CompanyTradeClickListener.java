/*
 * Captures an adapter, a row holder and one BafinTrade; each click passes them with the clicked
 * view to TradeListAdapter.onSubTradeClick, so the trade handled is always the one given at
 * construction.
 */
package app.favorites;

import android.view.View;

import app.stockdata.BafinTrade;
import app.ui.TradeViewHolder;

public final class CompanyTradeClickListener implements View.OnClickListener {
    public final TradeListAdapter owner;
    public final TradeViewHolder holder;
    public final BafinTrade entry;

    public CompanyTradeClickListener(TradeListAdapter adapter, TradeViewHolder holder, BafinTrade trade) {
        this.owner = adapter;
        this.holder = holder;
        this.entry = trade;
    }

    @Override
    public final void onClick(View view) {
        TradeListAdapter.onSubTradeClick(this.owner, this.holder, this.entry, view);
    }
}
