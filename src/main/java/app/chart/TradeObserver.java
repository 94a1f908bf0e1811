/*
 * Observer that casts each new value to AlphavantageHistory and passes it, with the owning
 * ItemDetailFragment, to ItemDetailFragment.onQuoteUpdatedForwarder.
 */
package app.chart;

import androidx.lifecycle.Observer;
import app.stockdata.AlphavantageHistory;

public final class TradeObserver implements Observer {
    public final ItemDetailFragment owner;

    public TradeObserver(ItemDetailFragment itemDetailFragment) {
        this.owner = itemDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ItemDetailFragment.onQuoteUpdatedForwarder(this.owner, (AlphavantageHistory) obj);
    }
}
