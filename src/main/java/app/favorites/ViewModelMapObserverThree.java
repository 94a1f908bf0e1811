/*
 * Raw LiveData observer that casts each value to Map and passes it with the captured fragment to
 * FavoritesCompaniesFragment.forwardFavoriteMap; a value of another type throws
 * ClassCastException.
 */
package app.favorites;

import androidx.lifecycle.Observer;

import java.util.Map;

public final class ViewModelMapObserverThree implements Observer {
    public final FavoritesCompaniesFragment viewModel;

    public ViewModelMapObserverThree(FavoritesCompaniesFragment fragment) {
        this.viewModel = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FavoritesCompaniesFragment.forwardFavoriteMap(this.viewModel, (Map) t);
    }
}
