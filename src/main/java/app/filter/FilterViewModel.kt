/*
 * Keeps the filter choices for two trade sources and shows how many results they would give.
 * Chosen filters are posted into SettingsManager's LiveData. Counts come from the matching
 * repository, inside a BackgroundTasks block, and are published to tradeCount or edgarCount. Both
 * counts use the search text fixed when the view model is built.
 */
package app.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.BafinRepository
import app.data.EdgarRepository
import app.stockdata.BafinFiltersModel
import app.stockdata.EdgarFiltersModel
import app.stockdata.ReporterMapping
import app.stockdata.ReporterPosition
import app.stockdata.StockIndex
import app.stockdata.Trade
import app.stockdata.TradeInstrument
import app.stockdata.TradeType
import app.ui.BackgroundTasks
import settings.SettingsManager

/**
 * query never changes for this instance, so every count is limited to the same search text.
 */
class FilterViewModel(
    private val tradesRepo: BafinRepository,
    private val edgarRepo: EdgarRepository,
    private val settingsManager: SettingsManager,
    private val query: String
) : ViewModel() {

    /**
     * Stays at 0 until the first updateBafinResultCount finishes; each later call replaces it.
     */
    val tradeCount = MutableLiveData(0L)
    /**
     * Stays at 0 until the first updateEdgarResultCount finishes.
     */
    val edgarCount = MutableLiveData(0L)

    fun setTradeFilters(
        typeFilter: List<TradeType>,
        instrumentFilter: List<TradeInstrument>,
        positionFilter: List<ReporterPosition>,
        indexFilter: StockIndex?,
        volumeFilter: Float
    ) {
        // The lists pass through unchanged, but BafinFiltersModel takes the instrument filter
        // before the type filter. postValue lets this be called from any thread; rapid calls may
        // deliver only the latest model.
        settingsManager.bafinFilters.postValue(
            BafinFiltersModel(instrumentFilter, typeFilter, positionFilter, indexFilter, volumeFilter)
        )
    }

    // A selection covering every value is stored as null (no restriction)
    fun setEdgarFilters(
        typeFilter: List<Trade.Direction>,
        instrumentFilter: List<Trade.AssetType>,
        positionFilter: List<ReporterMapping.ReporterPosition>,
        indexFilter: StockIndex?,
        minVolume: Float
    ) {
        // Only a single selected value restricts; several (e.g. Buy and Sell checked one by one)
        // mean no restriction. Reporter positions pass through as a list.
        settingsManager.edgarFilters.postValue(
            EdgarFiltersModel(typeFilter.singleOrNull(), instrumentFilter.singleOrNull(), positionFilter, indexFilter, minVolume)
        )
    }

    fun updateBafinResultCount(
        tradeTypes: List<TradeType>,
        tradeInstruments: List<TradeInstrument>,
        reporterPositions: List<ReporterPosition>,
        indexFilter: StockIndex?,
        volumeFilter: Float
    ) {
        BackgroundTasks.launch(this) {
            // postValue, not setValue, allows the result to be published from a thread other than
            // the main one.
            tradeCount.postValue(
                tradesRepo.countTrades(
                    searchedReporter = query,
                    stockIndex = indexFilter,
                    tradeTypes = tradeTypes,
                    instruments = tradeInstruments,
                    reporterPositions = reporterPositions,
                    minVolume = volumeFilter,
                )
            )
        }
    }

    fun updateEdgarResultCount(
        typeFilter: List<Trade.Direction>,
        instrumentFilter: List<Trade.AssetType>,
        positionFilter: List<ReporterMapping.ReporterPosition>,
        indexFilter: StockIndex?,
        minVolume: Float
    ) {
        BackgroundTasks.launch(this) {
            // singleOrNull matches setEdgarFilters, so the count fits the stored filter: [Buy]
            // gives Buy, while [] or [Buy, Sell] give null.
            edgarCount.postValue(
                edgarRepo.countFilings(
                    search = query,
                    stockIndex = indexFilter,
                    tradeType = typeFilter.singleOrNull(),
                    instrument = instrumentFilter.singleOrNull(),
                    reporterPositions = positionFilter,
                    minVolume = minVolume
                )
            )
        }
    }
}
