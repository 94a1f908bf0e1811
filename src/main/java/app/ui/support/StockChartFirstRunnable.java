/*
 * Holds a StockChart so the static StockChart.postListenerCleared call on it can be run later as a
 * Runnable.
 */
package app.ui.support;

import de.selnodor.traderradar.views.StockChart;

public final class StockChartFirstRunnable implements Runnable {
    public final StockChart stockChart;

    public StockChartFirstRunnable(StockChart stockChart) {
        this.stockChart = stockChart;
    }

    @Override
    public final void run() {
        StockChart.postListenerCleared(stockChart);
    }
}
