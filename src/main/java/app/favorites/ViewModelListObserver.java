/*
 * Raw LiveData observer that casts each value to List and passes it with the captured fragment to
 * FavoritesCompaniesFragment.forwardCompanyList; a value of another type throws
 * ClassCastException.
 */
package app.favorites;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ViewModelListObserver implements Observer {
    public final FavoritesCompaniesFragment viewModel;

    public ViewModelListObserver(FavoritesCompaniesFragment fragment) {
        this.viewModel = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FavoritesCompaniesFragment.forwardCompanyList(this.viewModel, (List) t);
    }
}
