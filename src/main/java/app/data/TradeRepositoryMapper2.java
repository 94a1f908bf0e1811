package app.data;

import androidx.arch.core.util.Function;

import app.favorites.FavoritesFilter;

/**
 * Adapts a FavoritesFilter into trade counts through the held repo, for use as a LiveData
 * transformation function.
 */
public final class TradeRepositoryMapper2 implements Function {
    public final FavoritesRepo repo;

    public TradeRepositoryMapper2(FavoritesRepo repo) {
        this.repo = repo;
    }

    @Override
    public final Object apply(Object obj) {
        // Throws ClassCastException if the input is not a FavoritesFilter.
        return FavoritesRepo.mapFilterToCounts(this.repo, (FavoritesFilter) obj);
    }
}
