package app.data;

import androidx.arch.core.util.Function;

import java.util.List;

/**
 * Shared stateless instance that maps a raw trade list through BafinRepository.
 */
public final class TradeMapper implements Function {
    public static final TradeMapper INSTANCE = new TradeMapper();

    private TradeMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return BafinRepository.mapTrades((List) obj);
    }
}
