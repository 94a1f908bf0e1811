/*
 * Observer that forwards each emitted value, cast to List, to
 * ItemDetailFragment.showRelatedTradesForwarder together with the ItemDetailFragment it was built
 * with.
 */
package app.chart;

import androidx.lifecycle.Observer;

import java.util.List;

public final class TradeListObserver implements Observer {
    public final ItemDetailFragment owner;

    public TradeListObserver(ItemDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object p0) {
        ItemDetailFragment.showRelatedTradesForwarder(owner, (List) p0);
    }
}
