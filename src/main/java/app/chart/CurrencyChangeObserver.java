/*
 * Passes each observed value, cast to the intraday type, to
 * ChartWithTabsFragment.handleSelectedTradeChanged for the fragment it holds; any other type
 * throws ClassCastException.
 */
package app.chart;

import androidx.lifecycle.Observer;

import app.stockdata.AlphavantageIntraday;

public final class CurrencyChangeObserver implements Observer {
    public final ChartWithTabsFragment fragment;

    public CurrencyChangeObserver(ChartWithTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ChartWithTabsFragment.handleSelectedTradeChanged(this.fragment, (AlphavantageIntraday)value);
    }
}
