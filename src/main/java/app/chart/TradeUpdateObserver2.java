/*
 * Passes each observed value, cast to StockProfile, to FundamentalsFragment.onStockInfo for the
 * held fragment; any other type throws ClassCastException.
 */
package app.chart;

import androidx.lifecycle.Observer;

import app.stockdata.StockProfile;

public final class TradeUpdateObserver2 implements Observer {
    public final FundamentalsFragment fragment;

    @Override
    public final void onChanged(final Object t) {
        FundamentalsFragment.onStockInfo(this.fragment, (StockProfile)t);
    }

    public TradeUpdateObserver2(FundamentalsFragment fragment) {
        this.fragment = fragment;
    }

}
