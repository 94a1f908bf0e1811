/*
 * Click listener tied to one row holder and its filing. Each click passes the adapter, holder,
 * filing and view to TradeListAdapter.forwardTradeRowClick. The filing is captured at construction
 * and does not follow later changes to the holder.
 */
package app.filter;

import android.view.View;

import app.stockdata.FilingWithData;
import app.ui.TradeViewHolder;

public final class ItemLongClickListener implements View.OnClickListener {
    public final TradeListAdapter adapter;
    public final TradeViewHolder holder;
    public final FilingWithData filing;

    public ItemLongClickListener(TradeListAdapter tradeListAdapter, TradeViewHolder tradeViewHolder, FilingWithData filingWithData) {
        this.adapter = tradeListAdapter;
        this.holder = tradeViewHolder;
        this.filing = filingWithData;
    }

    @Override
    public final void onClick(View view) {
        TradeListAdapter.forwardTradeRowClick(this.adapter, this.holder, this.filing, view);
    }
}
