package app.data;

import androidx.arch.core.util.Function;

import java.util.List;

/**
 * Shared stateless instance that maps a list of last trades through FavoritesRepo.
 */
public final class ChartMapper implements Function {
    public static final ChartMapper INSTANCE = new ChartMapper();

    private ChartMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return FavoritesRepo.mapLastTrades((List) obj);
    }
}
