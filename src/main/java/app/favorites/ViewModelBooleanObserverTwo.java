/*
 * Raw LiveData observer that casts each value to Boolean and passes it with the captured fragment
 * to FavoritesTradesFragment.forwardRefreshing; a value of another type throws ClassCastException.
 */
package app.favorites;

import androidx.lifecycle.Observer;

public final class ViewModelBooleanObserverTwo implements Observer {
    public final FavoritesTradesFragment owner;

    public ViewModelBooleanObserverTwo(FavoritesTradesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FavoritesTradesFragment.forwardRefreshing(this.owner, (Boolean) t);
    }
}
