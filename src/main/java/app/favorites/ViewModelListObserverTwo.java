/*
 * Raw LiveData observer that casts each value to List and passes it with the captured fragment to
 * FavoritesTradesFragment.forwardTradesRefresh; another type throws ClassCastException.
 */
package app.favorites;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ViewModelListObserverTwo implements Observer {
    public final FavoritesTradesFragment owner;

    public ViewModelListObserverTwo(FavoritesTradesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FavoritesTradesFragment.forwardTradesRefresh(this.owner, (List) t);
    }
}
