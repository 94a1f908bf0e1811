/*
 * Observer that casts each new value to PremiumState and passes it, with the owning
 * ItemDetailFragment, to ItemDetailFragment.onRelatedTradesChangedForwarder.
 */
package app.chart;

import androidx.lifecycle.Observer;
import app.stockdata.PremiumState;

public final class ProfileObserver implements Observer {
    public final ItemDetailFragment owner;

    public ProfileObserver(ItemDetailFragment itemDetailFragment) {
        this.owner = itemDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ItemDetailFragment.onRelatedTradesChangedForwarder(this.owner, (PremiumState) obj);
    }
}
