/*
 * Raw LiveData observer that casts each value to String and passes it with the captured fragment
 * to FavoritesFragment.callApplySearchQuery; another type throws ClassCastException.
 */
package app.favorites;

import androidx.lifecycle.Observer;

public final class ViewModelStringObserver implements Observer {
    public final FavoritesFragment owner;

    public ViewModelStringObserver(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FavoritesFragment.callApplySearchQuery(this.owner, (String) t);
    }
}
