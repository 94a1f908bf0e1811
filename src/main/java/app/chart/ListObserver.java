/*
 * Forwards each emitted list to ChartWithTabsFragment's static trades handler for its owner; a
 * non-List value throws ClassCastException at the cast.
 */
package app.chart;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver implements Observer {
    public final ChartWithTabsFragment owner;

    public ListObserver(ChartWithTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        ChartWithTabsFragment.handleTradesChanged(this.owner, (List) value);
    }
}
