/*
 * Raw LiveData observer that casts each value to Boolean and passes it with the captured fragment
 * to FavoritesTradesFragment.forwardSyncResult; a value of another type throws ClassCastException.
 */
package app.favorites;

import androidx.lifecycle.Observer;

public final class ViewModelBooleanObserverThree implements Observer {
    public final FavoritesTradesFragment owner;

    public ViewModelBooleanObserverThree(FavoritesTradesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FavoritesTradesFragment.forwardSyncResult(this.owner, (Boolean) t);
    }
}
