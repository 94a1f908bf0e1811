/*
 * Raw LiveData observer that casts each value to PremiumState and passes it with the captured
 * fragment to FavoritesFragment.callRefreshTrades; a value of another type throws
 * ClassCastException.
 */
package app.favorites;

import androidx.lifecycle.Observer;

import app.stockdata.PremiumState;

public final class ViewModelEntryObserver implements Observer {
    public final FavoritesFragment owner;

    public ViewModelEntryObserver(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FavoritesFragment.callRefreshTrades(this.owner, (PremiumState) t);
    }
}
