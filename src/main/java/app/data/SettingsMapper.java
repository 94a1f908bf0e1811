/*
 * Adapts a map of countries to ticker sets into an observable list of favorite entries by
 * delegating to FavoritesRepo.loadFavoriteTradesFor with the stored repository.
 */
package app.data;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.stockdata.Country;
import app.stockdata.FavoritesEntry;

public final class SettingsMapper implements Function<Map<Country, Set<String>>, LiveData<List<FavoritesEntry>>> {
    public final FavoritesRepo repository;

    public SettingsMapper(FavoritesRepo repository) {
        this.repository = repository;
    }

    @Override
    public final LiveData<List<FavoritesEntry>> apply(Map<Country, Set<String>> obj) {
        return FavoritesRepo.loadFavoriteTradesFor(repository, obj);
    }
}
