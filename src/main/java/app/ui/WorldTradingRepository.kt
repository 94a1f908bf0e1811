package app.ui

import app.data.TradeDao
import de.selnodor.traderradar.backend.ChartApi
import de.selnodor.traderradar.backend.WorldTradingApi

/**
 * Stock-data source of the WorldTradingApi, registered in the Koin graph; no screen reads from it.
 */
class WorldTradingRepository(
    private val tradeDao: TradeDao,
    private val chartApi: ChartApi,
    private val worldTradingApi: WorldTradingApi,
)
