/*
 * Adapts a map of countries to ticker sets into observable favorite trade counts by delegating to
 * FavoritesRepo.loadBafinFilingsFor with the stored repository on each call.
 */
package app.data;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.stockdata.Country;
import app.stockdata.FavoritesTradeCount;

public final class SettingsMapperTwo implements Function<Map<Country, Set<String>>, LiveData<List<FavoritesTradeCount>>> {
    public final FavoritesRepo repository;

    public SettingsMapperTwo(FavoritesRepo repository) {
        this.repository = repository;
    }

    @Override
    public final LiveData<List<FavoritesTradeCount>> apply(Map<Country, Set<String>> obj) {
        return FavoritesRepo.loadBafinFilingsFor(repository, obj);
    }
}
