package app.chart;

import androidx.lifecycle.Observer;

import app.stockdata.RelatedTrades;

/**
 * Casts each emitted value to RelatedTrades. A value of another type throws ClassCastException.
 */
public final class ChartDataObserver implements Observer {
    public final ChartWithTabsFragment owner;

    public ChartDataObserver(ChartWithTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        ChartWithTabsFragment.handleChartDataChanged(this.owner, (RelatedTrades) value);
    }
}
