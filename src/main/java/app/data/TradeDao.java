package app.data;

import androidx.lifecycle.LiveData;

import app.stockdata.BafinTrade;
import app.stockdata.FavoritesLastTrade;
import app.stockdata.FavoritesTradeCount;
import app.stockdata.InsiderActivity;
import app.stockdata.InsiderSentiment;
import app.stockdata.InsiderTopEntry;
import app.stockdata.ReporterPosition;
import app.stockdata.TradeCountAndVolume;
import app.stockdata.TradeInstrument;
import app.stockdata.TradeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface TradeDao {
    /**
     * isEmpty is passed separately because the query cannot test the size of a bound set itself;
     * callers normally pass tickerSymbols.isEmpty().
     */
    LiveData<List<FavoritesLastTrade>> getFavoritesLastTrade(Set<String> tickerSymbols, boolean isEmpty);

    void insertTrades(List<BafinTrade> trades);

    LiveData<BafinTrade> getTradeById(long id);

    LiveData<Long> getFirstTradeTime();

    LiveData<List<FavoritesTradeCount>> getFavoritesTradeCount(Set<String> tickerSymbols, long currentTime, boolean isEmpty);

    LiveData<List<InsiderActivity>> getTradesByMarket(int period);

    LiveData<TradeCountAndVolume> getTradesByType(int period, List<String> types);

    LiveData<List<BafinTrade>> getFilteredTrades(String scanType, Set<String> tickerSymbols, float minVolume,
            List<String> instruments, List<String> tradeTypes, List<String> reporterPositions, boolean hasSymbols);

    /**
     * Synchronous, so it blocks the calling thread; unlike getFilteredTrades it returns a plain
     * number.
     */
    long getFilteredTradeCount(String scanType, Set<String> tickerSymbols, float minVolume, List<String> instruments,
            List<String> tradeTypes, List<String> reporterPositions, boolean hasSymbols);

    LiveData<List<InsiderActivity>> getTradesByStatus(int period);

    LiveData<Long> getLastTradeTime();

    LiveData<List<InsiderTopEntry>> getClosedTradesByMarket(int period);

    LiveData<List<InsiderSentiment>> getTradeCounts(int period, List<String> types);

    LiveData<List<InsiderTopEntry>> getOpenTradesByMarket(int period);

    LiveData<List<BafinTrade>> getTradesForSymbol(String symbol, String marketCode);

    LiveData<List<InsiderTopEntry>> getRecentTradesByMarket(int period);

    LiveData<List<InsiderActivity>> getTradesForMarket(int period);

    long getTradeCount();

    LiveData<List<InsiderTopEntry>> getTradesForPeriod(int period);

    List<BafinTrade> getTradesForSymbolSync(String symbol);

    // Bridges for calls with default arguments; each bit of mask marks an argument that takes its default.
    final class DefaultImpls {
        public static LiveData getFavoritesLastTrade$default(TradeDao dao, Set tickerSymbols, boolean isEmpty, int mask,
                Object handler) {
            // A non-null handler marks a super call, which these bridges do not allow.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFavoritesLastTrade");
            }
            // Bit 2 is the second argument, so an omitted isEmpty is taken from the set itself.
            return dao.getFavoritesLastTrade(tickerSymbols, (mask & 2) != 0 ? tickerSymbols.isEmpty() : isEmpty);
        }

        public static LiveData getFavoritesTradeCount$default(TradeDao dao, Set tickerSymbols, long currentTime,
                boolean isEmpty, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFavoritesTradeCount");
            }
            // Bit 4 is the third argument; an omitted isEmpty is derived from tickerSymbols, which
            // must then be non-null.
            return dao.getFavoritesTradeCount(tickerSymbols, currentTime, (mask & 4) != 0 ? tickerSymbols.isEmpty() : isEmpty);
        }

        public static long getFilteredTradeCount$default(TradeDao dao, String scanType, Set tickerSymbols,
                float minVolume, List instruments, List tradeTypes, List reporterPositions, boolean hasSymbols,
                int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFilteredTradeCount");
            }
            // Bit 0x40 is the seventh argument; the default hasSymbols is the negation of isEmpty,
            // the opposite sense of the flags in the other two queries.
            return dao.getFilteredTradeCount(scanType, tickerSymbols, minVolume, instruments, tradeTypes,
                    reporterPositions, (mask & 0x40) != 0 ? !tickerSymbols.isEmpty() : hasSymbols);
        }

        public static LiveData getFilteredTrades$default(TradeDao dao, String scanType, Set tickerSymbols,
                float minVolume, List instruments, List tradeTypes, List reporterPositions, boolean hasSymbols,
                int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFilteredTrades");
            }
            // Used only by the reporter-position loop below; the other two loops use for-each.
            int index = 0;
            List instrumentNames;
            // Bit 8 means instruments was omitted, so every TradeInstrument name is passed and the
            // instrument filter matches all values.
            if ((mask & 8) != 0) {
                TradeInstrument[] allInstruments = TradeInstrument.values();
                ArrayList names = new ArrayList<>(allInstruments.length);
                for (TradeInstrument instrument : allInstruments) {
                    names.add(instrument.name());
                }
                instrumentNames = names;
            } else {
                instrumentNames = instruments;
            }
            List tradeTypeNames;
            // Bit 0x10 means tradeTypes was omitted; all TradeType names are passed so no trade
            // type is excluded.
            if ((mask & 0x10) != 0) {
                TradeType[] allTradeTypes = TradeType.values();
                ArrayList names = new ArrayList<>(allTradeTypes.length);
                for (TradeType tradeType : allTradeTypes) {
                    names.add(tradeType.name());
                }
                tradeTypeNames = names;
            } else {
                tradeTypeNames = tradeTypes;
            }
            List positionNames;
            // Bit 0x20 means reporterPositions was omitted; all ReporterPosition names are passed
            // so no position is excluded.
            if ((mask & 0x20) != 0) {
                ReporterPosition[] allPositions = ReporterPosition.values();
                ArrayList names = new ArrayList<>(allPositions.length);
                int length = allPositions.length;
                for (; index < length; index++) {
                    names.add(allPositions[index].name());
                }
                positionNames = names;
            } else {
                positionNames = reporterPositions;
            }
            return dao.getFilteredTrades(scanType, tickerSymbols, minVolume, instrumentNames, tradeTypeNames,
                    positionNames, (mask & 0x40) != 0 ? !tickerSymbols.isEmpty() : hasSymbols);
        }
    }
}
