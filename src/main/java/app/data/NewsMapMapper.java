/*
 * Turns a map from Country to sets of strings into the LiveData list of FavoritesLastTrade
 * returned by FavoritesRepo.loadGermanyFilingsFor for the repository fixed at construction;
 * because it returns LiveData, it fits a LiveData switch-map.
 */
package app.data;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.stockdata.Country;
import app.stockdata.FavoritesLastTrade;

public final class NewsMapMapper implements Function<Map<Country, Set<String>>, LiveData<List<FavoritesLastTrade>>> {
    public final FavoritesRepo repository;

    public NewsMapMapper(FavoritesRepo repository) {
        this.repository = repository;
    }

    @Override
    public final LiveData<List<FavoritesLastTrade>> apply(Map<Country, Set<String>> obj) {
        return FavoritesRepo.loadGermanyFilingsFor(this.repository, obj);
    }
}
