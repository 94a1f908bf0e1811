/*
 * Raw LiveData observer that casts each value to Boolean and passes it with the captured fragment
 * to FavoritesFragment.callUpdateMainActivityState; a value of another type throws
 * ClassCastException.
 */
package app.favorites;

import androidx.lifecycle.Observer;

public final class ViewModelBooleanObserver implements Observer {
    public final FavoritesFragment owner;

    public ViewModelBooleanObserver(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FavoritesFragment.callUpdateMainActivityState(this.owner, (Boolean) t);
    }
}
