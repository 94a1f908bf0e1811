/*
 * Keeps a local table of BaFin trades in step with the server and serves filtered lists, counts
 * and dashboard series from it. fetchUpdates() downloads the full list or the monthly one, stores
 * the rows and records the sync time that getLastUpdate() reads back. Query methods turn empty
 * filter lists into all enum names and an index into a symbol set before calling the DAO.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.dashboard.TimeRange
import app.stockdata.BafinTrade
import app.stockdata.InsiderActivity
import app.stockdata.InsiderSentiment
import app.stockdata.InsiderReport
import app.stockdata.ReporterPosition
import app.stockdata.StockIndex
import app.stockdata.TradeCountAndVolume
import app.stockdata.TradeInstrument
import app.stockdata.TradeType
import de.selnodor.traderradar.backend.BafinApi
import java.util.Calendar
import java.util.TimeZone
import app.logging.AppLogger
import settings.SettingsManager

/**
 * German directors' dealings: downloads the BaFin trade lists into the trades table and answers
 * the dashboard from it.
 */
class BafinRepository(
    private val settingsManager: SettingsManager,
    private val bafinApi: BafinApi,
    private val tradeDao: TradeDao,
) : TradeRepository() {

    /**
     * Blocking count query; fetchUpdates() uses it to choose between the full and the monthly
     * download.
     */
    fun hasLocalData() = tradeDao.getTradeCountSync() > 0

    fun isSynced() = !isExpired

    override fun getLastUpdate() = settingsManager.lastTradesSync

    fun getEntryCount(): LiveData<Long> = tradeDao.getLastTradeTime()

    fun getTradeById(id: Long): LiveData<BafinTrade> = tradeDao.getTradeById(id)

    fun observeTrades(issuerName: String, isin: String): LiveData<List<BafinTrade>> = tradeDao.getTradesForSymbol(issuerName, isin)

    /**
     * Without an index the symbol set is empty and false is passed as the index flag.
     */
    fun getTrades(query: String, index: StockIndex?, instruments: List<String>, types: List<String>,
        positions: List<String>, minVolume: Float): LiveData<List<BafinTrade>> =
        tradeDao.getFilteredTrades(query, symbols(index), minVolume, instruments.orAll(TradeInstrument.values()),
            types.orAll(TradeType.values()), positions.orAll(ReporterPosition.values()), index != null)

    /**
     * Same filters as getTrades but taken as enums and mapped to names; an empty tradeTypes list
     * becomes every TradeType name, so all types match.
     */
    fun countTrades(searchedReporter: String, stockIndex: StockIndex?, tradeTypes: List<TradeType>,
        instruments: List<TradeInstrument>, reporterPositions: List<ReporterPosition>, minVolume: Float): Long =
        tradeDao.getFilteredTradeCount(searchedReporter, symbols(stockIndex), minVolume,
            instruments.map { it.name }.orAll(TradeInstrument.values()), tradeTypes.map { it.name }.orAll(TradeType.values()),
            reporterPositions.map { it.name }.orAll(ReporterPosition.values()), stockIndex != null)

    private fun symbols(index: StockIndex?) = index?.let { settingsManager.getPrefixSymbols(it) } ?: emptySet()

    /** An empty filter list stands for no filter. */
    private fun List<String>.orAll(values: Array<out Enum<*>>) = ifEmpty { values.map { it.name } }

    /** Loads all trades on the first sync and the monthly list after that; blocking. */
    override fun fetchUpdates(): Boolean {
        // The finally block clears the loading flag on every exit, including the early return and
        // a caught exception.
        setLoaded(true)
        return try {
            val call = if (hasLocalData()) bafinApi.getMonthlyTrades() else bafinApi.getAllTrades()
            // A missing body or trades list returns false before anything is written, so
            // lastTradesSync stays unchanged.
            val trades = call.execute().body()?.trades ?: return false
            tradeDao.insertTrades(trades)
            // Set only after the insert succeeds, so a failed insert keeps the old sync time.
            settingsManager.lastTradesSync = System.currentTimeMillis()
            true
        } catch (e: Exception) {
            // Any Exception, whether from network, parsing or database, ends here and is reported
            // as false, not rethrown.
            AppLogger.exception(e)
            false
        } finally {
            setLoaded(false)
        }
    }

    override fun getOpenTrades(timeRange: TimeRange) = tradeDao.getTopReporters(timeRange.days)

    override fun getRecentTrades(timeRange: TimeRange) = tradeDao.getTradesForPeriod(timeRange.days)

    override fun getClosedTrades(timeRange: TimeRange): LiveData<TradeCountAndVolume> =
        tradeDao.getTradeSummaryByType(timeRange.days, TradeType.values().map { it.name })

    override fun getTradeSummary(timeRange: TimeRange) = tradeDao.getTradesByTypeId(timeRange.days)

    override fun getTradeStatistics(timeRange: TimeRange) = tradeDao.getTopNetBuys(timeRange.days)

    /** Days for a week or month, weeks for a quarter, months for a year. */
    override fun getTradesByType(timeRange: TimeRange, list: List<TradeAction>): LiveData<InsiderReport.InsiderActivity> {
        val buckets = when (timeRange) {
            TimeRange.WEEK, TimeRange.MONTH -> tradeDao.getTradesByStatus(timeRange.days)
            TimeRange.QUARTER -> tradeDao.getTradesForMarket(timeRange.days)
            TimeRange.YEAR -> tradeDao.getTradesByMarket(timeRange.days)
        }
        return Transformations.map(buckets, FavoriteMapper(timeRange))
    }

    /**
     * Only BUY and SELL rows are counted.
     */
    override fun getTrades(timeRange: TimeRange): LiveData<InsiderReport.SentimentSummary> =
        Transformations.map(tradeDao.getTradeCounts(timeRange.days, listOf(TradeType.BUY.name, TradeType.SELL.name)), TradeMapper.INSTANCE)

    companion object {
        @JvmStatic
        fun filterByTimeRange(timeRange: TimeRange, rows: List<InsiderActivity>) =
            InsiderReport.InsiderActivity(rows.map {
                // weekly is true only for QUARTER, so a two-part key such as 2024-05 means week 5
                // there and May for other ranges.
                InsiderReport.ActivityEntry(bucketStart(it.groupedDateUnit, timeRange == TimeRange.QUARTER), it.totalTrades, it.totalVolume)
            })

        @JvmStatic
        fun mapTrades(rows: List<InsiderSentiment>): InsiderReport.SentimentSummary {
            val buy = rows.find { it.tradeTypeRaw == TradeType.BUY.name }
            val sell = rows.find { it.tradeTypeRaw == TradeType.SELL.name }
            // A type with no row counts as zero trades and 0.0 volume; the sell values come before
            // the buy values.
            return InsiderReport.SentimentSummary(sell?.totalTrades ?: 0, sell?.totalVolume ?: 0.0, buy?.totalTrades ?: 0, buy?.totalVolume ?: 0.0)
        }

        /**
         * Start of a "%Y-%m-%d", "%Y-%m" or "%Y-%W" bucket in epoch seconds (UTC). SQLite's %W weeks
         * start on Monday; week 1 is the one holding the year's first Monday.
         */
        private fun bucketStart(unit: String, weekly: Boolean): Long {
            val parts = unit.split("-").map { it.toInt() }
            // clear() zeroes the time fields, so every bucket starts at 00:00 UTC on 1 January
            // before it is moved.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(parts[0], 0, 1) }
            when {
                // A three-part key is a day; a two-part key that is not weekly sets the month, so
                // 2024-03 gives 1 March 2024.
                parts.size == 3 -> calendar.set(parts[0], parts[1] - 1, parts[2])
                // Moves to the year's first Monday, then forward whole weeks. In 2023, 1 January
                // is a Sunday, so (2 - 1 + 7) % 7 = 1 gives 2 January, and week 03 adds 14 days to
                // reach 16 January. Week 00 subtracts 7 days and lands in the previous December.
                weekly -> calendar.add(Calendar.DAY_OF_YEAR, (Calendar.MONDAY - calendar[Calendar.DAY_OF_WEEK] + 7) % 7 + (parts[1] - 1) * 7)
                else -> calendar.set(Calendar.MONTH, parts[1] - 1)
            }
            // Integer division turns milliseconds into seconds.
            return calendar.timeInMillis / 1000
        }
    }
}
