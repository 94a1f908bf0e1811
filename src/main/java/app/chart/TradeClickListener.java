/*
 * Click listener that forwards each click, with the clicked view, to
 * TradeInfoFragment2.onOpenTradeClickStatic together with the fragment and the Trade captured at
 * construction, so one listener stays tied to one trade.
 */
package app.chart;

import android.view.View;

import app.stockdata.Trade;

public final class TradeClickListener implements View.OnClickListener {
    public final TradeInfoFragment2 fragment;
    public final Trade trade;

    public TradeClickListener(TradeInfoFragment2 fragment, Trade trade) {
        this.fragment = fragment;
        this.trade = trade;
    }

    @Override
    public final void onClick(View v) {
        TradeInfoFragment2.onOpenTradeClickStatic(fragment, trade, v);
    }
}
