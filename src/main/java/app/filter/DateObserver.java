/*
 * Observer that casts each emitted value to Date and forwards it, with the held fragment, to
 * ItemListFragment.forwardDate.
 */
package app.filter;

import java.util.Date;

public final class DateObserver implements androidx.lifecycle.Observer {
    public final ItemListFragment owner;

    public DateObserver(ItemListFragment itemListFragment) {
        this.owner = itemListFragment;
    }

    @Override
    public final void onChanged( Object obj) {
        ItemListFragment.forwardDate(this.owner, (Date) obj);
    }
}
