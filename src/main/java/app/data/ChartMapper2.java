package app.data;

import androidx.arch.core.util.Function;

import java.util.List;

/**
 * Shared stateless instance that maps a list of trade counts through FavoritesRepo.
 */
public final class ChartMapper2 implements Function {
    public static final ChartMapper2 INSTANCE = new ChartMapper2();

    private ChartMapper2() {
    }

    @Override
    public final Object apply(Object obj) {
        return FavoritesRepo.mapTradeCounts((List) obj);
    }
}
