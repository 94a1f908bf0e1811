/*
 * Observer that casts each new value to RelatedNews and passes it, with the owning
 * ItemDetailFragment, to ItemDetailFragment.applyTradesForwarder.
 */
package app.chart;

import androidx.lifecycle.Observer;
import app.stockdata.RelatedNews;

public final class ValueObserver implements Observer {
    public final ItemDetailFragment owner;

    public ValueObserver(ItemDetailFragment itemDetailFragment) {
        this.owner = itemDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ItemDetailFragment.applyTradesForwarder(this.owner, (RelatedNews) obj);
    }
}
