package app.data;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.stockdata.Country;
import app.stockdata.UnifiedTradeListWrapper;
import kotlin.Pair;

/**
 * Adapts a (query, tickers) Pair into trades through the held repo, for use as a LiveData transformation
 * function.
 */
public final class TradeRepositoryMapper implements Function<Pair<String, Map<Country, Set<String>>>, LiveData<List<UnifiedTradeListWrapper>>> {
    public final FavoritesRepo repo;

    public TradeRepositoryMapper(FavoritesRepo repo) {
        this.repo = repo;
    }

    @Override
    public final LiveData<List<UnifiedTradeListWrapper>> apply(Pair<String, Map<Country, Set<String>>> obj) {
        // Throws ClassCastException if the input is not a Pair.
        return FavoritesRepo.mapFilterToTrades(this.repo, obj);
    }
}
