/*
 * Observer that casts each emitted value to StockProfile and passes it, with the
 * ChartIndicatorsFragment captured at construction, to ChartIndicatorsFragment.onTradeUpdated.
 */
package app.chart;

import androidx.lifecycle.Observer;

import app.stockdata.StockProfile;

public final class TradeUpdateObserver implements Observer {
    public final ChartIndicatorsFragment fragment;

    public TradeUpdateObserver(ChartIndicatorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ChartIndicatorsFragment.onTradeUpdated(this.fragment, (StockProfile) value);
    }
}
