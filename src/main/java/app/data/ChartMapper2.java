/*
 * A stateless singleton androidx Function that converts a list of FilingWithData into
 * UnifiedTradeListWrapper items by delegating entirely to FavoritesRepo.mapTradeCounts.
 */
package app.data;

import androidx.arch.core.util.Function;

import java.util.List;

import app.stockdata.FilingWithData;
import app.stockdata.UnifiedTradeListWrapper;

public final class ChartMapper2 implements Function<List<FilingWithData>, List<UnifiedTradeListWrapper>> {
    public static final ChartMapper2 INSTANCE = new ChartMapper2();

    private ChartMapper2() {
    }

    @Override
    public final List<UnifiedTradeListWrapper> apply(List<FilingWithData> obj) {
        return FavoritesRepo.mapTradeCounts(obj);
    }
}
