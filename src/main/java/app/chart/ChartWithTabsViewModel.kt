package app.chart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.BafinRepository
import app.data.ChartRepository
import app.data.EdgarRepository
import app.stockdata.AlphavantageHistory
import app.stockdata.AlphavantageIntraday
import app.stockdata.ApiResult
import app.stockdata.BafinTrade
import app.stockdata.RelatedTrades
import app.ui.BackgroundTasks
import java.util.concurrent.TimeUnit
import settings.SettingsManager

/**
 * ViewModel for the chart-with-tabs detail view: exposes the loaded
 * history and intraday series, posts the results of chart refreshes, and
 * forwards Bafin/Edgar trade data from the data-layer repositories.
 */
class ChartWithTabsViewModel(
    private val settingsManager: SettingsManager,

    private val chartDataRepo: ChartRepository,
    bafinTradesRepo: BafinRepository,
    private val edgarRepo: EdgarRepository,
    private val ticker: String,
    private val tickerForApi: String,
    issuerName: String,
    isin: String,
) : ViewModel() {

    val chartHistory: LiveData<AlphavantageHistory> = chartDataRepo.getChartData(tickerForApi)
    val chartIntraday: LiveData<AlphavantageIntraday> = chartDataRepo.getIntradayData(tickerForApi)

    val bafinTrades: LiveData<List<BafinTrade>> = bafinTradesRepo.observeTrades(issuerName, isin)

    val edgarData: LiveData<RelatedTrades> = edgarRepo.observeRelatedTrades(ticker)

    val loading = MutableLiveData(false)
    val updates = MutableLiveData<ApiResult?>(null)

    private val lastHistoryUpdate: Long
        get() = chartDataRepo.getLastDailyUpdate(tickerForApi)?.time ?: 0L

    private val lastIntradayUpdate: Long
        get() = chartDataRepo.getLastIntradayUpdate(tickerForApi)?.time ?: 0L

    /**
     * A missing timestamp reads as 0, so a series never fetched always counts as stale. Stale
     * means older than five minutes, e.g. updated at 10:00:00, it refetches only after 10:05:00.
     */
    private val isHistoryStale get() = (System.currentTimeMillis() - lastHistoryUpdate) > CACHE_TTL_MILLIS
    private val isIntradayStale get() = (System.currentTimeMillis() - lastIntradayUpdate) > CACHE_TTL_MILLIS

    fun updateHistory() {
        BackgroundTasks.post(this) {
            if (isHistoryStale) {
                loading.postValue(true)
                // The fetch result, success or failure, is posted to updates so observers see
                // every attempted refresh; a skipped fetch posts nothing.
                chartDataRepo.fetchDailyHistory(tickerForApi)
                    .also(updates::postValue)
            }
            // Runs whether or not a fetch happened, so loading is always cleared after each
            // request.
            loading.postValue(false)
        }
    }

    fun updateIntraday(premium: Boolean) {
        BackgroundTasks.post(this) {
            // Intraday is fetched only for premium users and when stale; a premium call within five
            // minutes of the last update does nothing but clear loading.
            if (premium && isIntradayStale) {
                loading.postValue(true)
                chartDataRepo.fetchIntraday(tickerForApi)
                    .also(updates::postValue)
            }
            loading.postValue(false)
        }
    }

    fun refreshEdgar() {
        // Without premium (the chart then hides its trade dots), no refresh is requested and
        // edgarData keeps whatever the repository already holds.
        if (settingsManager.isPremium()) edgarRepo.refreshRelatedTrades(ticker)
    }

    companion object {
        private val CACHE_TTL_MILLIS = TimeUnit.MINUTES.toMillis(5)
    }
}
