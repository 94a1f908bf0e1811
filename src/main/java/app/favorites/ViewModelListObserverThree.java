/*
 * Raw LiveData observer that casts each value to List and passes it with the captured fragment to
 * FavoritesTradesFragment.forwardCompaniesChanged; a value of another type throws
 * ClassCastException.
 */
package app.favorites;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ViewModelListObserverThree implements Observer {
    public final FavoritesTradesFragment owner;

    public ViewModelListObserverThree(FavoritesTradesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FavoritesTradesFragment.forwardCompaniesChanged(this.owner, (List) t);
    }
}
