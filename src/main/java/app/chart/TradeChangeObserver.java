/*
 * Passes each observed value, cast to the history type, to
 * ChartWithTabsFragment.handleTradeChanged for the held fragment; any other type throws
 * ClassCastException.
 */
package app.chart;

import androidx.lifecycle.Observer;

import app.stockdata.AlphavantageHistory;

public final class TradeChangeObserver implements Observer {
    public final ChartWithTabsFragment fragment;

    public TradeChangeObserver(ChartWithTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ChartWithTabsFragment.handleTradeChanged(this.fragment, (AlphavantageHistory)value);
    }
}
