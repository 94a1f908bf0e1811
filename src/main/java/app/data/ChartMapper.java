/*
 * A stateless singleton androidx Function that turns a list of BafinTrade into
 * UnifiedTradeListWrapper items by handing it to FavoritesRepo.mapLastTrades.
 */
package app.data;

import androidx.arch.core.util.Function;

import java.util.List;

import app.stockdata.BafinTrade;
import app.stockdata.UnifiedTradeListWrapper;

public final class ChartMapper implements Function<List<BafinTrade>, List<UnifiedTradeListWrapper>> {
    public static final ChartMapper INSTANCE = new ChartMapper();

    private ChartMapper() {
    }

    @Override
    public final List<UnifiedTradeListWrapper> apply(List<BafinTrade> obj) {
        return FavoritesRepo.mapLastTrades(obj);
    }
}
