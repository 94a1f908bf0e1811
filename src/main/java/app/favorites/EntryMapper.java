package app.favorites;

import app.stockdata.Country;

/**
 * Maps each Country input through mapUpdateFlag. The input is cast unchecked.
 */
public final class EntryMapper implements p.a_2 {
    public final FavoritesViewModel owner;

    public EntryMapper(FavoritesViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final Object a(Object t) {
        return FavoritesViewModel.mapUpdateFlag(this.owner, (Country) t);
    }
}
