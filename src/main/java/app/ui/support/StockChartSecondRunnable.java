/*
 * Holds a StockChart so the static StockChart.postListenerRange call on it can be run later as a
 * Runnable.
 */
package app.ui.support;

import de.selnodor.traderradar.views.StockChart;

public final class StockChartSecondRunnable implements Runnable {
    public final StockChart stockChart;

    public StockChartSecondRunnable(StockChart stockChart) {
        this.stockChart = stockChart;
    }

    @Override
    public final void run() {
        StockChart.postListenerRange(stockChart);
    }
}
