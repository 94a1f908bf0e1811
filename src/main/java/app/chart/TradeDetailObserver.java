/*
 * LiveData observer that casts each emitted value to BafinTrade and hands it with the captured
 * fragment to TradeInfoFragment.onTradeLoaded; a null value passes the cast and arrives as null.
 */
package app.chart;

import androidx.lifecycle.Observer;

import app.stockdata.BafinTrade;

public final class TradeDetailObserver implements Observer {
    public final TradeInfoFragment fragment;

    public TradeDetailObserver(TradeInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        TradeInfoFragment.onTradeLoaded(this.fragment, (BafinTrade) value);
    }
}
