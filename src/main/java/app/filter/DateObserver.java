package app.filter;

import java.util.Date;

/**
 * Observer that casts each emitted value to Date and passes it to the fragment.
 */
public final class DateObserver implements androidx.lifecycle.c0_2 {
    public final ItemListFragment owner;

    public DateObserver(ItemListFragment itemListFragment) {
        this.owner = itemListFragment;
    }

    @Override
    public final void a( Object obj) {
        ItemListFragment.forwardDate(this.owner, (Date) obj);
    }
}
