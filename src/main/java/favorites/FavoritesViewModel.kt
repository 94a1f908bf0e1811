/*
 * Exposes the favorites data held by FavoritesRepo to the UI as LiveData and starts refreshes.
 * refreshData runs on BackgroundTasks and, only for premium users, reloads companies and then
 * calls loadData when forced or when the cache is stale. loadData fetches only when the repo has
 * no local data: it raises loading around the fetch and posts the result to updateSuccess.
 * clearUpdateState resets that result to null, so the next identical result is delivered again.
 */
package favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.data.FavoritesRepo
import app.favorites.EntryMapper
import app.stockdata.Country
import app.stockdata.FavoritesEntry
import app.stockdata.FavoritesLastTrade
import app.stockdata.FavoritesTradeCount
import app.stockdata.UnifiedTradeListWrapper
import app.ui.BackgroundTasks
import settings.SettingsManager

class FavoritesViewModel(
    private val settingsManager: SettingsManager,
    private val favoritesRepo: FavoritesRepo
) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    private val isUpdateSuccessInternal = MutableLiveData<Boolean?>(null)
    /**
     * distinctUntilChanged drops repeated values, so two true results in a row produce only one
     * notification unless clearUpdateState posts null in between.
     */
    val updateSuccess: LiveData<Boolean?> = Transformations.distinctUntilChanged(isUpdateSuccessInternal)

    val message: MutableLiveData<String> = favoritesRepo.currentQuery
    val messageSubtitle: LiveData<String> = favoritesRepo.distinctQuery

    val favoriteItems: LiveData<List<FavoritesEntry>> = favoritesRepo.companies
    val pinnedItems: MediatorLiveData<List<UnifiedTradeListWrapper>> = favoritesRepo.combinedTradeGroups
    /**
     * Recomputed through EntryMapper each time settingsManager.country emits.
     */
    val edgarUpdateEnabled: LiveData<Boolean> = Transformations.switchMap(settingsManager.country, EntryMapper(this))

    val minVolumes: LiveData<Map<Country, Map<String, Int>>> = favoritesRepo.minVolumes
    val itemsByGroup: MediatorLiveData<Map<Country, List<FavoritesTradeCount>>> = favoritesRepo.filingsByCountry
    val entriesByGroup: MediatorLiveData<Map<Country, List<FavoritesLastTrade>>> = favoritesRepo.tradesByCountry
    val timestampsByGroup: MediatorLiveData<Map<Country, Long?>> = favoritesRepo.latestDates
    val lastUpdate: Long = favoritesRepo.maxActivityDays

    /**
     * The country argument is ignored. The result is a fixed LiveData holding whether either sync
     * time is positive, read at call time: for example, filings 0 and trades 1 give true.
     */
    private fun mapUpdateFlag(ignore: Country): LiveData<Boolean> = MutableLiveData(settingsManager.lastFilingsSync > 0L || settingsManager.lastTradesSync > 0L)

    private fun loadData() {
        // With local data present nothing is fetched, even when refreshData was forced.
        if (!favoritesRepo.hasLocalData()) {
            loading.postValue(true)
            // postValue is used because this runs on a background task; loading stays true for the
            // whole fetchAllUpdates call.
            isUpdateSuccessInternal.postValue(favoritesRepo.fetchAllUpdates())
            loading.postValue(false)
        }
    }

    fun forceRefresh() {
        favoritesRepo.sendFavoritesUpdate()
    }

    fun hasCachedData(): Boolean = favoritesRepo.hasEdgarData()

    /**
     * Work runs in a background task; nothing happens unless the user is premium.
     * Companies always reload then, and loadData follows only if forced or the cache is stale.
     */
    fun refreshData(force: Boolean) {
        BackgroundTasks.launch(this) {
            if (settingsManager.isPremium) {
                favoritesRepo.loadCompanies()
                if (force || favoritesRepo.isCacheStale()) loadData()
            }
        }
    }

    fun clearUpdateState() {
        isUpdateSuccessInternal.postValue(null)
    }

    companion object {
        /**
         * A static entry point that forwards to the private instance mapUpdateFlag.
         */
        @JvmStatic fun mapUpdateFlag(owner: FavoritesViewModel, country: Country) = owner.mapUpdateFlag(country)
    }
}
