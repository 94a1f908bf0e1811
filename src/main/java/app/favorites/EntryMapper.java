/*
 * Adapts FavoritesViewModel.mapUpdateFlag to the androidx Function interface by capturing the view
 * model. apply returns exactly the LiveData that mapUpdateFlag produces for the captured view
 * model and the given country.
 */
package app.favorites;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import app.stockdata.Country;
import favorites.FavoritesViewModel;

/**
 * Maps each Country input through mapUpdateFlag.
 */
public final class EntryMapper implements Function<Country, LiveData<Boolean>> {
    public final FavoritesViewModel owner;

    public EntryMapper(FavoritesViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final LiveData<Boolean> apply(Country t) {
        return FavoritesViewModel.mapUpdateFlag(this.owner, t);
    }
}
