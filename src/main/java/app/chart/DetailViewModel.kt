/*
 * Serves one trade's detail screen: each LiveData is built once from the trade's identifiers, and
 * the load methods only ask repositories to refresh, so new data reaches observers through those
 * same streams. Network-style refreshes go through BackgroundTasks under this ViewModel.
 */
package app.chart

import androidx.lifecycle.ViewModel
import app.data.BafinRepository
import app.data.ChartRepository
import app.data.EdgarRepository
import app.data.FavoritesRepo
import app.data.NewsRepository
import app.data.StockInfoRepository
import app.stockdata.TradeItemWrapper
import app.ui.BackgroundTasks
import settings.SettingsManager

/**
 * ViewModel for the trade detail screen.
 * Forwards LiveData from Bafin, Edgar, chart, and news repositories and
 * exposes the news, stock profile and favorites refresh entry points.
 */
class DetailViewModel(
    private val settingsManager: SettingsManager,
    chartDataRepo: ChartRepository,
    bafinTradesRepo: BafinRepository,
    edgarRepo: EdgarRepository,
    private val newsRepo: NewsRepository,
    private val stockInfoRepo: StockInfoRepository,
    private val favoritesRepo: FavoritesRepo,
    private val trade: TradeItemWrapper,
) : ViewModel() {

    val bafinTrades = bafinTradesRepo.observeTrades(trade.issuerId, trade.isin)

    /**
     * Edgar filings are keyed by issuerId alone, while Bafin trades also need the isin.
     */
    val edgarTrades = edgarRepo.observeFilingsWithData(trade.issuerId)

    /**
     * Chart series use exchangeTicker; favorites below use region and ticker instead.
     */
    val chartHistory = chartDataRepo.getChartData(trade.exchangeTicker)
    val chartIntraday = chartDataRepo.getIntradayData(trade.exchangeTicker)

    val news = newsRepo.getNews(trade.issuerId)

    /**
     * A getter, so every read queries favoritesRepo again instead of caching.
     */
    val isFavorite get() = favoritesRepo.isFavorite(trade.region, trade.ticker)

    fun loadNews(lang: String) {
        BackgroundTasks.post(this) {
            newsRepo.refreshNews(trade.issuerId, lang)
        }
    }

    fun loadStockProfileFor(symbol: String) {
        BackgroundTasks.post(this) {
            stockInfoRepo.refreshStockProfile(symbol)
        }
    }

    /**
     * Runs on the caller's thread, unlike the two load methods.
     */
    fun refreshFavorites() {
        favoritesRepo.sendFavoritesUpdate()
    }
}
