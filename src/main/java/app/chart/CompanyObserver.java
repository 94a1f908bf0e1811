/*
 * LiveData observer that casts each new value to AlphavantageIntraday and forwards it, with the
 * owning ItemDetailFragment, to ItemDetailFragment.onChartUpdatedForwarder.
 */
package app.chart;

import androidx.lifecycle.Observer;
import app.stockdata.AlphavantageIntraday;

public final class CompanyObserver implements Observer {
    public final ItemDetailFragment owner;

    public CompanyObserver(ItemDetailFragment itemDetailFragment) {
        this.owner = itemDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ItemDetailFragment.onChartUpdatedForwarder(this.owner, (AlphavantageIntraday) obj);
    }
}
