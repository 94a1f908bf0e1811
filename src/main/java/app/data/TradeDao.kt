package app.data

import androidx.lifecycle.LiveData
import app.stockdata.BafinTrade
import app.stockdata.FavoritesLastTrade
import app.stockdata.FavoritesTradeCount
import app.stockdata.InsiderActivity
import app.stockdata.InsiderSentiment
import app.stockdata.InsiderTopEntry
import app.stockdata.ReporterPosition
import app.stockdata.TradeCountAndVolume
import app.stockdata.TradeInstrument
import app.stockdata.TradeType

/**
 * Queries over trades, filtered by favorites, instrument, type and reporter position, plus the
 * dashboard aggregates over the last given days.
 */
interface TradeDao {
    /**
     * showOnlyFavorites is passed separately because the query cannot test the size of a bound
     * set itself; it defaults to tickerSymbols.isEmpty().
     */
    fun getFavoritesLastTrade(symbols: Set<String>, showOnlyFavorites: Boolean = symbols.isEmpty()): LiveData<List<FavoritesLastTrade>>

    fun insertTrades(trades: List<BafinTrade>)

    fun getTradeById(id: Long): LiveData<BafinTrade>

    /** Days since the oldest stored trade. */
    fun getFirstTradeTime(): LiveData<Long>

    fun getFavoritesTradeCount(symbols: Set<String>, timeInterval: Long, showOnlyFavorites: Boolean = symbols.isEmpty()): LiveData<List<FavoritesTradeCount>>

    /** Matches issuerName or issuerIsin. */
    fun getTradesForSymbol(issuerName: String, isin: String): LiveData<List<BafinTrade>>

    /** Omitted filter lists pass every value; favoritesOnly defaults to a non-empty ticker set. */
    fun getFilteredTrades(query: String, selectedTickers: Set<String>, minAggregatedVolume: Float,
        tradeInstruments: List<String> = TradeInstrument.values().map { it.name },
        tradeTypes: List<String> = TradeType.values().map { it.name },
        reporterPositions: List<String> = ReporterPosition.values().map { it.name },
        favoritesOnly: Boolean = selectedTickers.isNotEmpty()): LiveData<List<BafinTrade>>

    /** Synchronous count of getFilteredTrades, with the same defaults. */
    fun getFilteredTradeCount(query: String, selectedTickers: Set<String>, minAggregatedVolume: Float,
        tradeInstruments: List<String> = TradeInstrument.values().map { it.name },
        tradeTypes: List<String> = TradeType.values().map { it.name },
        positions: List<String> = ReporterPosition.values().map { it.name },
        favoritesOnly: Boolean = selectedTickers.isNotEmpty()): Long

    /** Volume and count per week, month and day. */
    fun getTradesForMarket(days: Int): LiveData<List<InsiderActivity>>

    fun getTradesByMarket(days: Int): LiveData<List<InsiderActivity>>

    fun getTradesByStatus(days: Int): LiveData<List<InsiderActivity>>

    /** Top five net sellers, net buyers, issuers by volume and reporters by volume. */
    fun getTradesForPeriod(days: Int): LiveData<List<InsiderTopEntry>>

    fun getTopNetBuys(days: Int): LiveData<List<InsiderTopEntry>>

    fun getTradesByTypeId(days: Int): LiveData<List<InsiderTopEntry>>

    fun getTopReporters(days: Int): LiveData<List<InsiderTopEntry>>

    fun getTradeSummaryByType(days: Int, tradeTypes: List<String>): LiveData<TradeCountAndVolume>

    fun getTradeCounts(days: Int, tradeTypes: List<String>): LiveData<List<InsiderSentiment>>

    /** The number of stored trades (COUNT(id)). */
    fun getLastTradeTime(): LiveData<Long>

    /**
     * Blocking; it returns a plain value rather than LiveData.
     */
    fun getTradeCountSync(): Long

    fun getTradesSync(ticker: String): List<BafinTrade>
}
