/*
 * Keeps the user's favorite tickers and derives observable views of them for Germany, from BaFin
 * trades, and for the USA, from EDGAR filings. Favorite tickers from settings drive switchMap
 * chains into DAO queries. MediatorLiveData objects then merge the per-country results, either
 * into maps keyed by country or into one list sorted by date; each source writes only its own key
 * and copies the other key from the mediator's current value. The repository also pushes favorites
 * to the backend when the request differs from the last one accepted, and refreshes the company
 * catalogue at most once every 12 hours. The companion functions take the repository as a
 * parameter and read its private DAOs and sources.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import app.stockdata.BafinTrade
import app.stockdata.Country
import app.stockdata.FavoritesEntry
import app.stockdata.FavoritesLastTrade
import app.stockdata.FavoritesTradeCount
import app.stockdata.FilingWithData
import app.stockdata.UnifiedTradeListWrapper
import app.stockdata.BafinTradeTextKt
import app.ui.BackgroundTasks
import app.ui.DoubleTrigger
import app.ui.SafeRunner
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import de.selnodor.traderradar.backend.FavoritesApi
import app.logging.AppLogger
import settings.SettingsManager
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min

class FavoritesRepo(
    private val settingsManager: SettingsManager,
    private val favoritesApi: FavoritesApi,
    private val favoritesDao: CompanyDao,
    private val bafinTradesRepo: BafinRepository,
    private val bafinTradesDao: TradeDao,
    private val edgarRepo: EdgarRepository,
    private val edgarDao: FilingsDao,
) {
    /**
     * Starts as an empty string. distinctQuery drops repeated equal values, so setting the same
     * query again does not give the trade-group chains a new trigger value.
     */
    val currentQuery: MutableLiveData<String> = MutableLiveData("")
    val distinctQuery = currentQuery.distinctUntilChanged()

    val favoriteTickers: LiveData<Map<Country, Set<String>>> = settingsManager.favoriteTickers
    val minVolumes: LiveData<Map<Country, Map<String, Int>>> = settingsManager.minVolumes

    /**
     * switchMap swaps to a new source each time the favorite tickers change and stops observing
     * the previous one.
     */
    val companies = Transformations.switchMap(favoriteTickers, SettingsMapper(this))

    private val bafinFilings = Transformations.switchMap(favoriteTickers, SettingsMapperTwo(this))

    private val edgarFilings = Transformations.switchMap(favoriteTickers, SettingsMapperThree(this))

    /**
     * Holds both country keys once each source has emitted; every update replaces the whole map
     * rather than changing it in place.
     */
    val filingsByCountry: MediatorLiveData<kotlin.collections.Map<Country, List<FavoritesTradeCount>>> = MediatorLiveData()

    /**
     * Property initializers and init blocks run in the order they are written. The sources above
     * must be declared before this block, or addSource would receive null fields.
     */
    init {
        filingsByCountry.addSource(bafinFilings, ListObserver(filingsByCountry))

        filingsByCountry.addSource(edgarFilings, DateObserver(filingsByCountry))
    }

    private val germanyTrades = Transformations.switchMap(favoriteTickers, NewsMapMapper(this))

    private val usaTrades = Transformations.switchMap(favoriteTickers, NewsMapTransformer(this))

    val tradesByCountry: MediatorLiveData<kotlin.collections.Map<Country, List<FavoritesLastTrade>>> = MediatorLiveData()

    init {
        tradesByCountry.addSource(germanyTrades, TradeListObserver(tradesByCountry))

        tradesByCountry.addSource(usaTrades, TradeListObserver2(tradesByCountry))
    }

    /**
     * Country dates can be null when the DAO emits null. A country that has not emitted yet reads
     * as 0L, filled in by the companion setters.
     */
    val latestDates: MediatorLiveData<Map<Country, Long?>> = MediatorLiveData()

    val maxActivityDays = 30L

    init {
        latestDates.addSource(bafinTradesDao.getFirstTradeTime(), LongObserver(latestDates))

        latestDates.addSource(edgarDao.observeLastUpdate(), LiveDataObserver(latestDates))
    }

    /**
     * This chain receives a new source whenever the trigger built from the distinct query and the
     * favorite tickers emits.
     */
    private val bafinTradeGroups: LiveData<List<UnifiedTradeListWrapper>> = Transformations.switchMap(DoubleTrigger(distinctQuery, favoriteTickers), TradeRepositoryMapper(this))

    private val edgarTradeGroups: LiveData<List<UnifiedTradeListWrapper>> = Transformations.switchMap(DoubleTrigger(distinctQuery, favoriteTickers), TradeRepositoryMapper2(this))

    // Merges both sources, newest filing first
    val combinedTradeGroups = MediatorLiveData<List<UnifiedTradeListWrapper>>().also { mediator ->

        mediator.addSource(edgarTradeGroups, NewsListObserver(mediator, this))

        // Both sources feed the same list. The companion setters combine the emitting source with
        // the other source's current value, so the list stays complete whichever source changes
        // first.
        mediator.addSource(bafinTradeGroups, FilingsListObserver(mediator, this))
    }

    fun searchCompanies(query: String) = favoritesDao.searchCompanies(query)

    /**
     * Uses the older of the two sync times. For example, trades synced at 10:00 and filings at
     * 08:00 give 08:00, which counts as stale once it is older than now minus the cache timeout.
     */
    fun isCacheStale(): Boolean {
        val lastSync = min(settingsManager.lastTradesSync, settingsManager.lastFilingsSync)

        return lastSync < System.currentTimeMillis() - TradeRepository.getCacheTimeout()
    }

    fun isFavorite(country: Country, ticker: String) = settingsManager.isFavorite(country, ticker)

    fun hasEdgarData() = edgarRepo.hasData()

    /**
     * True when either repository reports local data.
     */
    fun hasLocalData() = edgarRepo.hasLocalData() || bafinTradesRepo.hasLocalData()

    /** Runs both syncs (`and` does not short-circuit); true when both succeeded. */
    fun fetchAllUpdates() = bafinTradesRepo.fetchUpdates() and edgarRepo.fetchUpdates()

    fun sendFavoritesUpdate() {
        // Returns at once, sending nothing, while the premium state has not been loaded.
        val premiumState = settingsManager.premiumState.value ?: return

        BackgroundTasks.launch {
            val currentUser = Firebase.auth.currentUser
            // With no signed-in user the id is blank, so the check below logs an error instead of
            // sending.
            val firebaseUserId = currentUser?.uid ?: ""
            val pushToken = settingsManager.pushToken
            // Formats the expiry as year-month-day with the device locale's formatter.
            val validUntilString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(premiumState.validUntil)

            // Reads the tickers current when the block runs. A country missing from the map gives
            // an empty set.
            val bafinTickers = favoriteTickers.value?.get(Country.GERMANY)?: emptySet()
            val edgarTickers = favoriteTickers.value?.get(Country.USA)?: emptySet()

            // Minimum volumes are narrowed to tickers that are still favorites, so stale volumes
            // for removed tickers are not sent.
            val deMinVolumes = minVolumes.value?.get(Country.GERMANY)?.filterKeys { bafinTickers.contains(it) } ?: emptyMap()
            val usMinVolumes = minVolumes.value?.get(Country.USA)?.filterKeys { edgarTickers.contains(it) }?: emptyMap()

            if (firebaseUserId.isNotBlank() && pushToken.isNotBlank()) {
                val favoritesUpdate = FavoritesApi.FavoritesUpdateRequest(
                    firebaseUserId,
                    pushToken,
                    validUntilString,
                    bafinTickers,
                    edgarTickers,
                    deMinVolumes,
                    usMinVolumes
                )

                // Skips the network call when the request equals the last one the server accepted.
                // The comparison covers every field, so a change in token, expiry date, tickers or
                // minimum volumes triggers a resend.
                if (settingsManager.lastFavoritesUpdate != favoritesUpdate) {
                    SafeRunner.runSafely {
                        // Retrofit's execute() is a blocking call made inside this background
                        // block.
                        val response = favoritesApi.updateUserFavorites(favoritesUpdate).execute()
                        if (response.isSuccessful) {
                            // The request is stored only after the server accepts it, so a failed
                            // send differs from the stored value and is tried again on the next
                            // call.
                            settingsManager.lastFavoritesUpdate = favoritesUpdate
                            AppLogger.info("Favorites update success!")
                        } else {
                            AppLogger.warn("Favorites update error! ${response.code()}: ${response.message()}")
                        }
                    }
                } else {
                    AppLogger.info("No pro active re-send needed")
                }
            } else {
                AppLogger.error("firebaseUserId or pushToken is blank")
            }
        }
    }

    fun saveFavorite(country: Country, ticker: String, count: Int) {
        settingsManager.saveFavorite(country, ticker, count)
    }

    /**
     * execute() blocks, so Android does not allow this to run on the main thread.
     */
    fun loadCompanies() {
        val lastSync = settingsManager.lastCompaniesSync
        val now = System.currentTimeMillis()

        // Example: a sync 13 hours ago exceeds the 12-hour duration and reloads the catalogue,
        // while one 5 hours ago only logs that no update is needed.
        if (now - lastSync > CACHE_DURATION) {
            AppLogger.info("Loading companies...")
            try {
                val response = favoritesApi.getCompanies().execute()

                // A null or empty body counts as no data, and the sync time stays unchanged.
                if (response.isSuccessful && response.body()?.isNotEmpty() == true) {
                    // The "de" list is stored with Country.GERMANY and the "us" list with
                    // Country.USA. A missing key skips that country.
                    response.body()?.let { serverCompanies ->
                        serverCompanies["de"]?.let { deCompanies ->
                            val localEntities = deCompanies.map { company ->
                                FavoritesEntry(company.ticker, company.issuerName, Country.GERMANY)
                            }
                            favoritesDao.insertCompanies(localEntities)
                        }

                        serverCompanies["us"]?.let { deCompanies ->
                            val localEntities = deCompanies.map { company ->
                                FavoritesEntry(company.ticker, company.issuerName, Country.USA)
                            }
                            favoritesDao.insertCompanies(localEntities)
                        }
                    }

                    // Recorded only after a successful, non-empty response. Exceptions bypass this
                    // line, so the next call retries.
                    settingsManager.lastCompaniesSync = System.currentTimeMillis()
                }
            } catch (t: Exception) {
                // Errors are logged and not rethrown. Callers get no signal of failure.
                AppLogger.exception(t)
            }
        } else {
            AppLogger.info("No update required for companies")
        }
    }

    companion object {
        /**
         * 12 hours, which is 43,200,000 ms.
         */
        private val CACHE_DURATION = TimeUnit.HOURS.toMillis(12)

        @JvmStatic
        fun loadFavoriteTradesFor(repo: FavoritesRepo, tickers: Map<Country, Set<String>>): LiveData<List<FavoritesEntry>> {
            val deTickers = tickers[Country.GERMANY] ?: emptySet()
            val usTickers = tickers[Country.USA] ?: emptySet()
            return repo.favoritesDao.getCompaniesByExchanges(deTickers, usTickers)
        }

        /**
         * Passes a 30-day window for the German trade counts.
         */
        @JvmStatic
        fun loadBafinFilingsFor(repo: FavoritesRepo, map: Map<Country, Set<String>>) =
            repo.bafinTradesDao.getFavoritesTradeCount(map[Country.GERMANY] ?: emptySet(), 30L)

        @JvmStatic
        fun loadUsaActivityFor(repo: FavoritesRepo, map: Map<Country, Set<String>>) =
            repo.edgarDao.observeFavoriteTradeCount(map[Country.USA] ?: emptySet(), 30L)

        @JvmStatic
        fun onListChanged(mediator: MediatorLiveData<Map<Country, List<FavoritesTradeCount>>>, filings: List<FavoritesTradeCount>) {
            val currentMap = mediator.value

            val usaFilings = currentMap?.get(Country.USA) ?: emptyList()

            mediator.value = mapOf(
                Country.GERMANY to filings,
                Country.USA to usaFilings // Keep existing USA filings
            )
        }

        @JvmStatic
        fun onDatesChanged(mediator: MediatorLiveData<Map<Country, List<FavoritesTradeCount>>>, filings: List<FavoritesTradeCount>) {
            val currentMap = mediator.value

            // Preserve existing filings for other countries
            val germanyFilings = currentMap?.get(Country.GERMANY) ?: emptyList()

            // Update the map with the new filings for the specific country
            mediator.value = mapOf(
                Country.USA to filings,
                Country.GERMANY to germanyFilings // Keep existing Germany filings
            )
        }

        @JvmStatic
        fun loadGermanyFilingsFor(repo: FavoritesRepo, map: Map<Country, Set<String>>) =
            repo.bafinTradesDao.getFavoritesLastTrade(map[Country.GERMANY] ?: emptySet())

        /**
         * Queries edgarDao with the USA ticker set.
         */
        @JvmStatic
        fun loadGermanyActivityFor(repo: FavoritesRepo, map: Map<Country, Set<String>>) =
            repo.edgarDao.observeFavoriteFilings(map[Country.USA] ?: emptySet())

        @JvmStatic
        fun onTradesChanged(mediator: MediatorLiveData<Map<Country, List<FavoritesLastTrade>>>, trades: List<FavoritesLastTrade>) {
            val currentMap = mediator.value

            val usaTrades = currentMap?.get(Country.USA) ?: emptyList()

            mediator.value = mapOf(
                Country.GERMANY to trades,
                Country.USA to usaTrades // Keep existing USA trades
            )
        }

        @JvmStatic
        fun onSecondTradesChanged(mediator: MediatorLiveData<Map<Country, List<FavoritesLastTrade>>>, trades: List<FavoritesLastTrade>) {
            val currentMap = mediator.value

            // Preserve existing Germany trades
            val germanyTrades = currentMap?.get(Country.GERMANY) ?: emptyList()

            // Update the map with the new trades for the specific country
            mediator.value = mapOf(
                Country.USA to trades,
                Country.GERMANY to germanyTrades // Keep existing Germany trades
            )
        }

        @JvmStatic
        fun onCountChanged(mediator: MediatorLiveData<Map<Country, Long?>>, date: Long?) {
            val currentMap = mediator.value

            val usaDate = currentMap?.get(Country.USA) ?: 0L

            mediator.value = mapOf(
                Country.GERMANY to date,
                Country.USA to usaDate // Keep existing USA date
            )

        }

        @JvmStatic
        fun setUsaLatestDate(mediator: MediatorLiveData<Map<Country, Long?>>, date: Long?) {
            val currentMap = mediator.value

            // Preserve existing Germany date
            val germanyDate = currentMap?.get(Country.GERMANY) ?: 0L

            // Update the map with the new date for the specific country
            mediator.value = mapOf(
                Country.USA to date,
                Country.GERMANY to germanyDate // Keep existing Germany date
            )
        }

        @JvmStatic
        fun mapFilterToTrades(repo: FavoritesRepo, filter: Pair<String?, Map<Country, Set<String>>?>): LiveData<List<UnifiedTradeListWrapper>> {
            val (query, tickers) = filter
            return Transformations.map(repo.bafinTradesDao.getFilteredTrades(query ?: "", tickers?.get(Country.GERMANY) ?: emptySet(),
                0f, favoritesOnly = true), ChartMapper.INSTANCE)
        }

        @JvmStatic
        fun mapLastTrades(trades: List<BafinTrade>) =
            trades.groupBy { BafinTradeTextKt.toTradeGroupingKey(it) }.map { it.value }
                .map { trades ->
                    UnifiedTradeListWrapper(trades)
                }

        @JvmStatic
        fun mapFilterToCounts(repo: FavoritesRepo, filter: Pair<String?, Map<Country, Set<String>>?>): LiveData<List<UnifiedTradeListWrapper>> {
            val (query, tickers) = filter
            return Transformations.map(repo.edgarDao.observeFilteredFilings(query ?: "", tickers?.get(Country.USA) ?: emptySet(),
                0f, favoritesOnly = true), ChartMapper2.INSTANCE)
        }

        @JvmStatic
        fun mapTradeCounts(filings: List<FilingWithData>) =
            filings.map { trade ->
                UnifiedTradeListWrapper(trade)
            }

        @JvmStatic
        fun setEdgarTradeGroups(mediator: MediatorLiveData<List<UnifiedTradeListWrapper>>, repo: FavoritesRepo, new: List<UnifiedTradeListWrapper>) {
            val old = repo.bafinTradeGroups.value ?: emptyList()
            mediator.value = (new + old).sortedByDescending { it.filingDate }
        }

        @JvmStatic
        fun setBafinTradeGroups(mediator: MediatorLiveData<List<UnifiedTradeListWrapper>>, repo: FavoritesRepo, new: List<UnifiedTradeListWrapper>) {
            val old = repo.edgarTradeGroups.value ?: emptyList()
            mediator.value = (new + old).sortedByDescending { it.filingDate }
        }
    }
}
