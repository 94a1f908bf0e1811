package app.data

import androidx.lifecycle.LiveData
import app.stockdata.FavoritesLastTrade
import app.stockdata.FavoritesTradeCount
import app.stockdata.Filing
import app.stockdata.FilingWithData
import app.stockdata.FilingsRawUpdate
import app.stockdata.Footnote
import app.stockdata.FootnoteToTrade
import app.stockdata.FootnoteWithFields
import app.stockdata.RelatedTrades
import app.stockdata.ReporterMapping
import app.stockdata.Trade
import java.util.Date

/**
 * Room-style data access for EDGAR filings and their reporters, trades and footnotes, with filter
 * queries that return LiveData.
 */
interface FilingsDao {

    fun insertDetails(filings: List<Filing>)

    fun insertTransactions(filerData: List<ReporterMapping>)

    fun insertInstruments(instruments: List<Trade>)

    fun insertTradeSummaries(footnotes: List<Footnote>)

    fun insertFilingTrades(transactionFootnotes: List<FootnoteToTrade>)

    fun insertRelatedTrades(relatedTrades: RelatedTrades)

    /** Days since the oldest stored filing. */
    fun observeLastUpdate(): LiveData<Long>

    fun observeLastUpdated(): LiveData<Date>

    /**
     * The list is limited to favorite tickers when favoritesOnly is set; the four minimum flags
     * select reporter roles, and an empty assetType or adFlag turns that filter off.
     */
    fun observeFilteredFilings(searchQuery: String, tickerSymbols: Set<String> = emptySet(), minValue: Float,
        assetType: String = "", adFlag: String = "", minDirector: Int = 0, minOfficer: Int = 0, minOwner: Int = 0,
        minOther: Int = 0, favoritesOnly: Boolean = tickerSymbols.isNotEmpty()): LiveData<List<FilingWithData>>

    /**
     * A blocking count with the same filters and defaults as observeFilteredFilings. It returns a
     * plain value, not LiveData.
     */
    fun countFilteredFilings(searchQuery: String, tickerSymbols: Set<String> = emptySet(), minValue: Float,
        assetType: String = "", adFlag: String = "", minDirector: Int = 0, minOfficer: Int = 0, minOwner: Int = 0,
        minOther: Int = 0, favoritesOnly: Boolean = tickerSymbols.isNotEmpty()): Long

    fun observeFilingsByTicker(filingId: String, tradeId: Long): LiveData<List<FootnoteWithFields>>

    fun observeFavoriteTradeCount(tickerSymbols: Set<String>, daysBack: Long, filterByFavorites: Boolean = tickerSymbols.isEmpty()): LiveData<List<FavoritesTradeCount>>

    fun observeFavoriteFilings(tickerSymbols: Set<String>, filterByFavorites: Boolean = tickerSymbols.isEmpty()): LiveData<List<FavoritesLastTrade>>

    /**
     * Nullable, so the caller must handle getting no timestamp back.
     */
    fun getLatestTimestamp(tickerSymbol: String): Long?

    fun observeTrade(tradeId: Long): LiveData<Trade>

    /** Writes filings, reporter mappings, trades, footnotes, then footnote-to-trade mappings. */
    fun insertRawUpdate(update: FilingsRawUpdate) {
        // Filings go first, so every later row that carries a filingId is written after the filing
        // it refers to. Footnote mappings go last, after both the footnotes and the trades they
        // link.
        insertDetails(update.filings)
        insertTransactions(update.reporters)
        insertInstruments(update.trades)
        insertTradeSummaries(update.footnotes)
        insertFilingTrades(update.footnoteMappings)
    }

    fun countAll(): Long

    fun getRelatedTrades(tickerSymbol: String): LiveData<RelatedTrades>

    fun observeTradesForTicker(issuer: String): LiveData<List<FilingWithData>>

    /** Drops filings older than 90 days first, then every row they leave without a filing. */
    fun cleanUp() {
        // Old filings must go first: each sweep after it removes only rows that no filing or trade
        // still points at, so run earlier it would find nothing new.
        deleteOlderThan(90)
        deleteAllFilings()
        vacuum()
        optimize()
        clearAll()
    }

    fun deleteOlderThan(daysOld: Int)

    /** Orphan reporter mappings. */
    fun deleteAllFilings()

    /** Orphan trades. */
    fun vacuum()

    /** Orphan footnotes. */
    fun optimize()

    /** Orphan footnote-to-trade mappings. */
    fun clearAll()
}
