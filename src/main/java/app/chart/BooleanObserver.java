/*
 * Forwards each loading-state emission, cast to Boolean, to the static loading handler of the
 * ChartWithTabsFragment it was built with.
 */
package app.chart;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer {
    public final ChartWithTabsFragment owner;

    public BooleanObserver(ChartWithTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        ChartWithTabsFragment.handleLoadingChanged(this.owner, (Boolean) value);
    }
}
