/*
 * When run, passes the ChartRange captured at construction, together with the fragment it holds,
 * to ChartWithTabsFragment's static viewport-change handler.
 */
package app.chart;

import app.ui.support.ChartRange;

public final class DeferredRunnable implements Runnable {
    public final ChartWithTabsFragment owner;
    public final ChartRange task;

    public DeferredRunnable(ChartWithTabsFragment chartWithTabsFragment, ChartRange chartRange) {
        this.owner = chartWithTabsFragment;
        this.task = chartRange;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChartWithTabsFragment.handleViewPortChange(this.owner, this.task);
    }
}
