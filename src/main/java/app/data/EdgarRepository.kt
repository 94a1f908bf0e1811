/*
 * Keeps a local store of US insider filings in step with the server and gives screens views of it.
 * fetchUpdates and loadHistory read the server's file list, write each chosen file into FilingsDao
 * and then call cleanUp. fetchUpdates also posts the dashboard report into the settings' LiveData
 * and stamps lastFilingsSync, which the next call uses to skip unchanged files. Every dashboard
 * getter wraps that one report LiveData through report(), each with a mapper that picks one part
 * for a time range. The filter queries turn the chosen index, direction, asset type and reporter
 * roles into plain DAO arguments.
 */
package app.data

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.dashboard.TimeRange
import app.stockdata.FileReference
import app.stockdata.FilingWithData
import app.stockdata.FootnoteWithFields
import app.stockdata.InsiderReport
import app.stockdata.InsiderTopEntry
import app.stockdata.RelatedTrades
import app.stockdata.ReporterMapping
import app.stockdata.StockIndex
import app.stockdata.Trade
import app.stockdata.TradeCountAndVolume
import app.ui.BackgroundTasks
import de.selnodor.traderradar.backend.EdgarApi
import java.util.Date
import kotlin.comparisons.compareValues
import app.logging.AppLogger
import settings.SettingsManager

/**
 * US filings: downloads the server's filing files into the filings table, the dashboard report
 * into the settings, and related trades per ticker.
 */
class EdgarRepository(
    private val settingsManager: SettingsManager,
    private val edgarApi: EdgarApi,
    private val filingsDao: FilingsDao,
) : TradeRepository() {
    /**
     * Set only inside fetchUpdates and read by isUpdating. It is volatile so that a reader on
     * another thread sees each change without a lock.
     */
    @Volatile
    private var updating = false
    /**
     * Set only for the span of loadHistory and read by isLoading.
     */
    @Volatile
    private var loading = false

    // Orders file references by name, descending.
    class SummaryComparator<T> : Comparator<FileReference> {
        // The arguments are swapped to give descending order. Names compare as strings, not
        // numbers.
        override fun compare(t: FileReference, t1: FileReference) = compareValues(t1.name, t.name)
    }

    /**
     * True once a dashboard report has been posted to the settings, whether or not any filings
     * rows exist.
     */
    fun hasData() = settingsManager.getReport().value != null

    fun hasLocalData() = filingsDao.countAll() > 0

    /**
     * Inverts the base class's expiry flag. The test sees it false before the first fetchUpdates
     * and true after it.
     */
    fun isSynced() = !isExpired

    fun isUpdating() = updating

    fun isLoading() = loading

    override fun getLastUpdate() = settingsManager.lastFilingsSync

    fun observeLastUpdated(): LiveData<Date> = filingsDao.observeLastUpdated()

    fun getNotes(filingId: String, tradeId: Long): LiveData<List<FootnoteWithFields>> = filingsDao.observeFilingsByTicker(filingId, tradeId)

    fun getTrade(tradeId: Long): LiveData<Trade> = filingsDao.observeTrade(tradeId)

    fun observeFilingsWithData(issuer: String): LiveData<List<FilingWithData>> = filingsDao.observeTradesForTicker(issuer)

    fun observeRelatedTrades(ticker: String): LiveData<RelatedTrades> = filingsDao.getRelatedTrades(ticker)

    fun refreshRelatedTrades(ticker: String) {
        // Runs off the caller's thread, so this returns before any request is made. Results reach
        // screens only through observeRelatedTrades.
        BackgroundTasks.launch {
            try {
                // With no stored row for the ticker the timestamp falls back to 0, which is older
                // than any timeout window, so the first call for a ticker always downloads.
                val lastUpdate = filingsDao.getLatestTimestamp(ticker) ?: 0L
                // Downloads only when the newest stored row is older than the cache timeout. A
                // second call right after a successful one sends no request.
                if (lastUpdate < System.currentTimeMillis() - getCacheTimeout()) {
                    val response = edgarApi.getRelatedTrades(ticker).execute()
                    // A failed response or an empty body leaves the stored rows as they are. A new
                    // row is stamped with the current time for the next freshness check.
                    response.body()?.takeIf { response.isSuccessful }?.let {
                        filingsDao.insertRelatedTrades(RelatedTrades(ticker, System.currentTimeMillis(), it))
                    }
                }
            } catch (e: Exception) {
                // Network and database failures are only logged, and the caller is not told.
                AppLogger.exception(e)
            }
        }
    }

    fun getFilings(query: String, index: StockIndex?, direction: Trade.Direction?, assetType: Trade.AssetType?,
        positions: List<ReporterMapping.ReporterPosition>, minVolume: Float?): LiveData<List<FilingWithData>> {
        // With no index the ticker set is empty, and index != null is passed as the last argument
        // so the DAO can tell "no index" apart from an empty one.
        val tickers = index?.let { settingsManager.getPrefixSymbols(it) } ?: emptySet()
        // Absent filters become neutral values: minimum volume 0, and empty strings for asset type
        // and direction. Each reporter role gets its own flag from minRole.
        return filingsDao.observeFilteredFilings(query, tickers, minVolume ?: 0f, assetType?.name ?: "", direction?.code ?: "",
            minRole(positions, ReporterMapping.ReporterPosition.DIRECTOR), minRole(positions, ReporterMapping.ReporterPosition.OFFICER),
            minRole(positions, ReporterMapping.ReporterPosition.TEN_PERCENT_OWNER),
            minRole(positions, ReporterMapping.ReporterPosition.OTHER_RELATIONSHIP), index != null)
    }

    /**
     * Maps its arguments the same way as getFilings, but returns a count directly and needs a
     * non-null minimum volume.
     */
    fun countFilings(search: String, stockIndex: StockIndex?, tradeType: Trade.Direction?, instrument: Trade.AssetType?,
        reporterPositions: List<ReporterMapping.ReporterPosition>, minVolume: Float): Long {
        val tickers = stockIndex?.let { settingsManager.getPrefixSymbols(it) } ?: emptySet()
        return filingsDao.countFilteredFilings(search, tickers, minVolume, instrument?.name ?: "", tradeType?.code ?: "",
            minRole(reporterPositions, ReporterMapping.ReporterPosition.DIRECTOR), minRole(reporterPositions, ReporterMapping.ReporterPosition.OFFICER),
            minRole(reporterPositions, ReporterMapping.ReporterPosition.TEN_PERCENT_OWNER),
            minRole(reporterPositions, ReporterMapping.ReporterPosition.OTHER_RELATIONSHIP), stockIndex != null)
    }

    /** Role flags are 0 or 1: 0 lets every reporter pass, 1 requires the role, 2 matches none. */
    private fun minRole(positions: List<ReporterMapping.ReporterPosition>, position: ReporterMapping.ReporterPosition) =
        if (positions.isEmpty() || positions.size == ReporterMapping.ReporterPosition.values().size) 0
        else if (position in positions) 1 else 2

    /**
     * Downloads every file of the list, newest first; progress reports (file, done, total) and
     * returns true to stop. Returns whether all files were stored.
     */
    fun loadHistory(progress: (String, Int, Int) -> Boolean): Boolean {
        // Cleared in finally, so isLoading turns false on every exit, including a stop or a
        // failure.
        loading = true
        try {
            // Unlike fetchUpdates, this takes every listed file whatever lastFilingsSync says. A
            // missing list body returns false before anything is stored.
            val files = edgarApi.getFilesList().execute().body()?.sortedWith(SummaryComparator<FileReference>()) ?: return false
            // progress runs before each download. With 12 files it gets indexes 0 to 11 and a
            // total of 12, so its last call reports 11 of 12, not completion.
            files.forEachIndexed { i, file ->
                if (progress(file.name, i, files.size)) return false
                // A missing file body ends the whole run with false. Files stored before it stay
                // in the table, and cleanUp is not run.
                filingsDao.insertRawUpdate(edgarApi.getEdgarFile(file.name).execute().body() ?: return false)
            }
            filingsDao.cleanUp()
            return true
        } catch (e: Exception) {
            AppLogger.exception(e)
            return false
        } finally {
            loading = false
        }
    }

    /**
     * Downloads the files changed since the last sync and the dashboard report; blocking. Returns
     * whether both succeeded.
     */
    override fun fetchUpdates(): Boolean {
        // updating and setLoaded are both reset in finally, on every exit path.
        updating = true
        setLoaded(true)
        try {
            val lastSync = settingsManager.lastFilingsSync
            // Fetches the full list on every call. The test counts one list request per sync.
            val files = edgarApi.getFilesList().execute().body() ?: return false
            // lastModified is in seconds and lastSync in milliseconds, hence the factor of 1000.
            // For example, a file modified at 1,700,000,000 s counts as newer than a sync stamped
            // 1,699,999,999,000 ms. Right after a sync no file passes, so only the list and the
            // report are requested.
            for (file in files.filter { it.lastModified * 1000 > lastSync }.sortedWith(SummaryComparator<FileReference>())) {
                // A missing body returns false before cleanUp, the report and the sync stamp. The
                // next call then retries from the same lastFilingsSync.
                filingsDao.insertRawUpdate(edgarApi.getEdgarFile(file.name).execute().body() ?: return false)
            }
            filingsDao.cleanUp()
            // If the report fails, the files are already stored but lastFilingsSync is unchanged,
            // so the same files are downloaded again next time.
            val report = edgarApi.getDashboard().execute().body() ?: return false
            // Ends the update before the report is posted, so the report's observers see EDGAR idle.
            updating = false
            // postValue delivers the value on the main thread later, so observers may not see the
            // report when this method returns.
            settingsManager.getReport().postValue(report)
            // Stamped only after every step has succeeded. It records when this run ended, not the
            // age of the newest file.
            settingsManager.lastFilingsSync = System.currentTimeMillis()
            return true
        } catch (e: Exception) {
            AppLogger.exception(e)
            return false
        } finally {
            updating = false
            setLoaded(false)
        }
    }

    /** Emits only once the mapper finds the report's part for its range: the screens bind non-null values. */
    private fun <T> report(mapper: Function<InsiderReport, T?>): LiveData<T> =
        MediatorLiveData<T>().apply { addSource(settingsManager.getReport()) { r -> r?.let(mapper::apply)?.let { value = it } } }

    /**
     * Each call builds a new MediatorLiveData over the same report LiveData, so every caller gets
     * its own observer.
     */
    override fun getOpenTrades(timeRange: TimeRange) = report(AssetProfileMapper(timeRange))

    override fun getRecentTrades(timeRange: TimeRange) = report(RelatedTradesMapper(timeRange))

    override fun getClosedTrades(timeRange: TimeRange) = report(SummaryMapper2(timeRange))

    override fun getTradeSummary(timeRange: TimeRange) = report(SummaryMapper(timeRange))

    override fun getTradeStatistics(timeRange: TimeRange) = report(ProfileMapper(timeRange))

    override fun getTradesByType(timeRange: TimeRange, list: List<TradeAction>) = report(FilingsMapper(list, timeRange))

    override fun getTrades(timeRange: TimeRange) = report(StockInfoMapper(timeRange))

    companion object {
        @JvmStatic
        fun assetProfileFor(range: TimeRange, report: InsiderReport) = report.forRange(range)?.let { top(it.topInsiders) }

        @JvmStatic
        fun relatedTradesForRange(range: TimeRange, report: InsiderReport) = report.forRange(range)?.let { top(it.netLosers) }

        @JvmStatic
        fun filterSummaryByRange(range: TimeRange, report: InsiderReport) =
            report.forRange(range)?.topIssuers?.let { s -> TradeCountAndVolume(s.totalTrades, s.totalVolume) }

        @JvmStatic
        fun summaryForRange(range: TimeRange, report: InsiderReport) = report.forRange(range)?.let { top(it.topIssuers) }

        @JvmStatic
        fun filterProfileByRange(range: TimeRange, report: InsiderReport) = report.forRange(range)?.let { top(it.netWinners) }

        @JvmStatic
        fun mapFilingsForRange(filings: List<*>, range: TimeRange, report: InsiderReport) = report.forRange(range)?.insiderActivity

        @JvmStatic
        fun filterByRange(range: TimeRange, report: InsiderReport) = report.forRange(range)?.insiderSentiment

        // A missing summary gives an empty list rather than null, so the helpers built on top
        // return null only when the range itself is absent.
        private fun top(summary: InsiderReport.VolumeSummary?) = summary?.entries?.map { InsiderTopEntry(it.name, it.volume) } ?: emptyList()
    }
}
