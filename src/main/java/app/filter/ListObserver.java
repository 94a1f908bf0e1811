/*
 * Observer that casts each emitted value to List and forwards it, with the held fragment, to
 * ItemListFragment.forwardUsaTrades.
 */
package app.filter;

import java.util.List;

public final class ListObserver implements androidx.lifecycle.Observer {
    public final ItemListFragment owner;

    public ListObserver(ItemListFragment itemListFragment) {
        this.owner = itemListFragment;
    }

    @Override
    public final void onChanged( Object obj) {
        ItemListFragment.forwardUsaTrades(this.owner, (List) obj);
    }
}
