/*
 * Exposes dashboard trade data as LiveData from one of two repositories, chosen by the country
 * setting: Germany reads from the BaFin repository, and every other value, null included, reads
 * from the EDGAR one. Each trade stream re-queries when the selected period or the country
 * changes. It passes the period to the repository, or TimeRange.getDefault() when the period is
 * null. Refreshing runs as a background task that posts a busy flag around a blocking fetch and
 * then publishes the fetch result, which the UI resets through clearUpdateSuccess.
 */
package app.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.data.BafinRepository
import app.data.EdgarRepository
import app.data.TradeRepository
import app.stockdata.InsiderReport
import app.stockdata.TradeCountAndVolume
import app.stockdata.Country
import app.ui.DoubleTrigger
import app.ui.BackgroundTasks
import settings.SettingsManager

open class DashboardViewModel(
    val settingsManager: SettingsManager,
    private val bafinRepo: BafinRepository,
    private val edgarRepo: EdgarRepository
) : ViewModel() {

    /**
     * Starts at MONTH, and every trade stream below re-queries when it changes.
     */
    val selectedPeriod = MutableLiveData(TimeRange.MONTH)
    
    // Whether data is available for the selected country
    val settingsReady = Transformations.switchMap(settingsManager.getCountry(), OwnerMapper(this))

    val isRefreshing = MutableLiveData<Boolean>()
    
    private val isUpdateSuccessInternal = MutableLiveData<Boolean?>(null)
    /**
     * Null means there is no result to show. Because of distinctUntilChanged, two fetches that
     * both return true emit only once unless clearUpdateSuccess posts null between them.
     */
    val updateSuccess: LiveData<Boolean?> = isUpdateSuccessInternal.distinctUntilChanged()

    /**
     * The lambda ignores the country half of the trigger, but a country change still causes a
     * re-query, and getActiveRepository reads the current country at that moment.
     */
    val shortTermItems = DoubleTrigger(selectedPeriod, settingsManager.getCountry())
        .switchMap { (period, _) -> getActiveRepository().getTradeSummary(period ?: TimeRange.getDefault()) }

    val midTermItems = DoubleTrigger(selectedPeriod, settingsManager.getCountry())
        .switchMap { (period, _) -> getActiveRepository().getOpenTrades(period ?: TimeRange.getDefault()) }

    val longTermItems = DoubleTrigger(selectedPeriod, settingsManager.getCountry())
        .switchMap { (period, _) -> getActiveRepository().getTradeStatistics(period ?: TimeRange.getDefault()) }

    val allItems = DoubleTrigger(selectedPeriod, settingsManager.getCountry())
        .switchMap { (period, _) -> getActiveRepository().getRecentTrades(period ?: TimeRange.getDefault()) }

    val periodStats = DoubleTrigger(selectedPeriod, settingsManager.getCountry())
        .switchMap { (period, _) -> getActiveRepository().getClosedTrades(period ?: TimeRange.getDefault()) }

    // Totals of the buy side and the sell side, which the tops and flops bars are measured against.
    val buyStats = Transformations.switchMap(DoubleTrigger(selectedPeriod, settingsManager.getCountry()), SettingsMapper(this))
        .map { it?.let { s -> TradeCountAndVolume(s.numberBuy, s.buyVolume) } }

    /**
     * Runs its own getTrades query, separate from buyStats and defaultStats, and keeps only the
     * sell count and volume. A null result stays null.
     */
    val sellStats = DoubleTrigger(selectedPeriod, settingsManager.getCountry())
        .switchMap { (period, _) -> getActiveRepository().getTrades(period ?: TimeRange.getDefault()) }
        .map { it?.let { s -> TradeCountAndVolume(s.numberSell, s.sellVolume) } }

    val defaultStats = DoubleTrigger(selectedPeriod, settingsManager.getCountry())
        .switchMap { (period, _) -> getActiveRepository().getTrades(period ?: TimeRange.getDefault()) }

    val summaryStats = DoubleTrigger(selectedPeriod, settingsManager.getCountry())
        .switchMap { (period, _) -> getActiveRepository().getTradesByType(period ?: TimeRange.getDefault(), 
            TradeRepository.TradeAction.values().toList()) }

    private fun getActiveRepository(): TradeRepository {
        return if (settingsManager.getCountry().value == Country.GERMANY) bafinRepo else edgarRepo
    }

    // Updates when forced or when the active repository reports that an update is due
    fun refreshData(netcheck: Boolean) {
        // Runs off the main thread, so updateData must use postValue rather than setValue.
        BackgroundTasks.launch(this) {
            // When netcheck is false and the repository is not expired, nothing is fetched.
            if (netcheck || getActiveRepository().isExpired()) {
                updateData()
            }
        }
    }

    private fun updateData() {
        // Skips the fetch while the repository reports that it is already loaded.
        if (!getActiveRepository().isLoadedSynchronized()) {
            // fetchUpdates blocks while it loads, so the refresh flag is true for the whole fetch.
            isRefreshing.postValue(true)
            isUpdateSuccessInternal.postValue(getActiveRepository().fetchUpdates())
            isRefreshing.postValue(false)
        }
    }
    
    fun clearUpdateSuccess() {
        isUpdateSuccessInternal.postValue(null)
    }

    companion object {
        /**
         * For Germany the result is derived from the BaFin entry count. For any other country,
         * null included, it is derived from the report held by the settings manager.
         */
        @JvmStatic
        fun triggerSourceSwitch(owner: DashboardViewModel, country: Country?): LiveData<Boolean> =
            if (country == Country.GERMANY) {
                Transformations.map(owner.bafinRepo.getEntryCount(), LongMapper.instance)
            } else {
                Transformations.map(owner.settingsManager.getReport(), InstanceMapper.instance)
            }

        @JvmStatic
        fun checkPositive(count: Long) = count > 0

        @JvmStatic
        fun checkPresent(report: InsiderReport?) = report != null

        /**
         * A null period falls back to the default range, and the repository is chosen from the
         * current setting rather than from the pair's country.
         */
        @JvmStatic
        fun triggerBuyStats(owner: DashboardViewModel, pair: Pair<TimeRange?, Country?>) =
            owner.getActiveRepository().getTrades(pair.first ?: TimeRange.getDefault())
    }
}
