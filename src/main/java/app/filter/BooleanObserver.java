/*
 * Observer that casts each emitted value to Boolean and forwards it, with the held fragment, to
 * ItemListFragment.forwardUpdateResult.
 */
package app.filter;

public final class BooleanObserver implements androidx.lifecycle.Observer {
    public final ItemListFragment owner;

    public BooleanObserver(ItemListFragment itemListFragment) {
        this.owner = itemListFragment;
    }

    @Override
    public final void onChanged( Object obj) {
        ItemListFragment.forwardUpdateResult(this.owner, (Boolean) obj);
    }
}
