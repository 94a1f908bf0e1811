/*
 * Passes each observed ApiResult to ChartWithTabsFragment.handleListUpdate for the held fragment;
 * any other type throws ClassCastException.
 */
package app.chart;

import androidx.lifecycle.Observer;

import app.stockdata.ApiResult;

public final class TradeDataObserver implements Observer {
    public final ChartWithTabsFragment fragment;

    @Override
    public final void onChanged(Object value) {
        ChartWithTabsFragment.handleListUpdate(this.fragment, (ApiResult)value);
    }

    public TradeDataObserver(ChartWithTabsFragment fragment) {
        this.fragment = fragment;
    }


}
