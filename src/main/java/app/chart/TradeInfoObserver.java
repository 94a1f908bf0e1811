/*
 * Observer that casts each emitted value to Trade and forwards it, with the captured
 * TradeInfoFragment2, to forwardTradeChanged; any other type fails with ClassCastException.
 */
package app.chart;

import androidx.lifecycle.Observer;

import app.stockdata.Trade;

public final class TradeInfoObserver implements Observer {
    public final TradeInfoFragment2 fragment;

    public TradeInfoObserver(TradeInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        TradeInfoFragment2.forwardTradeChanged(this.fragment, (Trade) value);
    }
}
