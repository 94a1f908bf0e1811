/*
 * Observer that casts each new value to a List and passes it, with the owning ItemDetailFragment,
 * to ItemDetailFragment.showFilingTradesForwarder.
 */
package app.chart;

import androidx.lifecycle.Observer;
import java.util.List;

public final class ListObserver2 implements Observer {
    public final ItemDetailFragment owner;

    public ListObserver2(ItemDetailFragment itemDetailFragment) {
        this.owner = itemDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ItemDetailFragment.showFilingTradesForwarder(this.owner, (List) obj);
    }
}
