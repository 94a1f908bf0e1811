/*
 * Click listener for one trade row: it captures the adapter, the row's holder and that row's trade
 * wrapper, and each click passes all three plus the clicked view to
 * TradeListAdapter.onTradeGroupClick.
 */
package app.favorites;

import android.view.View;

import app.stockdata.UnifiedTradeListWrapper;
import app.ui.TradeViewHolder;

public final class CompanyActionClickListener implements View.OnClickListener {
    public final TradeListAdapter owner;
    public final TradeViewHolder holder;
    public final UnifiedTradeListWrapper item;

    public CompanyActionClickListener(TradeListAdapter adapter, TradeViewHolder holder, UnifiedTradeListWrapper trade) {
        this.owner = adapter;
        this.holder = holder;
        this.item = trade;
    }

    @Override
    public final void onClick(View view) {
        TradeListAdapter.onTradeGroupClick(this.owner, this.holder, this.item, view);
    }
}
