/*
 * Shows a price chart for one security with range tabs, backed by a Koin view model built from the
 * ticker, API ticker, issuer name and ISIN taken from the fragment arguments. Each tab carries a
 * ChartRange tag. Selecting a tab changes the chart's view port and reloads data for premium
 * users; non-premium users see an overlay on every range except one month. The view model's
 * LiveData values are observed through helper observer objects, and the companion's static
 * handlers pass each change on to the fragment's private methods. onViewCreated builds the tabs
 * before it starts observing, and onStart refreshes the premium state and requests data for the
 * selected tab.
 */
package app.chart

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import app.binding.ChartWithTabsBinding
import app.data.TradeRepository
import app.stockdata.AlphavantageHistory
import app.stockdata.AlphavantageIntraday
import app.stockdata.ApiResult
import app.stockdata.BafinTrade
import app.stockdata.BafinTradeTextKt
import app.stockdata.Country
import app.stockdata.RelatedTrades
import app.stockdata.TradeItemWrapper
import app.stockdata.TradeType
import app.terms.BaseFragment2
import app.tooltip.TooltipType
import app.ui.TextFormatter.Currency
import app.ui.support.ChartRange
import app.util.onTabSelected
import com.google.android.material.snackbar.Snackbar
import de.selnodor.traderradar.R
import de.selnodor.traderradar.extensions.showSnackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import settings.SettingsManager

class ChartWithTabsFragment : BaseFragment2() {

    private val binding by viewBinding(ChartWithTabsBinding::inflate)
    private val settings by inject<SettingsManager>()
    /**
     * Every argument is read lazily and without synchronization, so the first access must happen
     * on the main thread. A missing argument throws IllegalStateException at that first access,
     * not when the fragment is created.
     */
    private val tickerForApi by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TICKER_FOR_API) as String? ?: throw IllegalStateException("Argument $ARG_TICKER_FOR_API not set!") }
    private val ticker by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TICKER) as String? ?: throw IllegalStateException("Argument $ARG_TICKER not set!") }
    private val issuerName by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_ISSUER_NAME) as String? ?: throw IllegalStateException("Argument $ARG_ISSUER_NAME not set!") }
    private val isin by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_ISIN) as String? ?: throw IllegalStateException("Argument $ARG_ISIN not set!") }
    private val currency by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_CURRENCY) as Currency? ?: throw IllegalStateException("Argument $ARG_CURRENCY not set!") }
    private val country by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_COUNTRY) as Country? ?: throw IllegalStateException("Argument $ARG_COUNTRY not set!") }
    private val derivateWithoutChart by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_DERIVATE_WITHOUT_CHART) as Boolean? ?: throw IllegalStateException("Argument $ARG_DERIVATE_WITHOUT_CHART not set!") }
    /**
     * Creating the view model reads four of the lazy arguments. The first access to viewModel
     * therefore fails the same way if any of those four arguments is missing.
     */
    private val viewModel by viewModel<ChartWithTabsViewModel> { parametersOf(ticker, tickerForApi, issuerName, isin) }

    companion object {
        private const val ARG_TRADE_WRAPPER = "ARG_TRADE_WRAPPER"
        private const val ARG_TICKER_FOR_API = "ARG_TICKER_FOR_API"
        private const val ARG_TICKER = "ARG_TICKER"
        private const val ARG_ISSUER_NAME = "ARG_ISSUER_NAME"
        private const val ARG_ISIN = "ARG_ISIN"
        private const val ARG_CURRENCY = "ARG_CURRENCY"
        private const val ARG_COUNTRY = "ARG_COUNTRY"
        private const val ARG_DERIVATE_WITHOUT_CHART = "ARG_DERIVATE_WITHOUT_CHART"

        /**
         * This is the only factory shown that fills every key the lazy properties read.
         * ARG_TRADE_WRAPPER is stored in the bundle, but nothing in this class reads it.
         */
        fun newInstance(tradeItemWrapper: TradeItemWrapper) = ChartWithTabsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TRADE_WRAPPER, tradeItemWrapper)
                putString(ARG_TICKER_FOR_API, tradeItemWrapper.exchangeTicker)
                putString(ARG_TICKER, tradeItemWrapper.ticker)
                putString(ARG_ISSUER_NAME, tradeItemWrapper.issuerName)
                putString(ARG_ISIN, tradeItemWrapper.isin)
                putSerializable(ARG_CURRENCY, tradeItemWrapper.currency)
                putSerializable(ARG_COUNTRY, tradeItemWrapper.region)
                putBoolean(ARG_DERIVATE_WITHOUT_CHART, tradeItemWrapper.isDerivative)
            }
        }

        /**
         * These two ranges must stay in step with the tab indices preselected in setupTabs. Index
         * 3 is ONE_YEAR and index 2 is ONE_MONTH.
         */
        private val defaultLongRange = ChartRange.ONE_YEAR
        private val defaultShortRange = ChartRange.ONE_MONTH

        @JvmStatic
        fun handleChartTouch(fragment: ChartWithTabsFragment, view: View, event: MotionEvent): Boolean {
            // Only the first touch-down of a gesture clears the pending chart-interaction tooltip;
            // move and up events leave the setting unchanged.
            if (event.action == MotionEvent.ACTION_DOWN) {
                fragment.settings.setPendingNavigation(TooltipType.CHART_INTERACTION, false)
            }

            return false // we're not consuming the event
        }

        @JvmStatic
        fun handleViewPortChange(fragment: ChartWithTabsFragment, range: ChartRange) {
            // After the view port is set, refreshChart picks intraday or history data from the
            // selected tab's tag, not from this range argument.
            fragment.binding.itemChart.viewPort = range
            fragment.refreshChart()
        }

        @JvmStatic
        fun handleTradeChanged(fragment: ChartWithTabsFragment, history: AlphavantageHistory?) = fragment.applyHistoryTrade(history)

        @JvmStatic
        fun handleSelectedTradeChanged(fragment: ChartWithTabsFragment, intraday: AlphavantageIntraday?) = fragment.applyIntradayTrade(intraday)

        @JvmStatic
        fun handleLoadingChanged(fragment: ChartWithTabsFragment, loading: Boolean) = fragment.applyLoading(loading)

        @JvmStatic
        fun handleListUpdate(fragment: ChartWithTabsFragment, event: ApiResult?) = fragment.applyListUpdate(event)

        @JvmStatic
        fun handleTradesChanged(fragment: ChartWithTabsFragment, tradeList: List<BafinTrade>) = fragment.applyTrades(tradeList)

        @JvmStatic
        fun handleChartDataChanged(fragment: ChartWithTabsFragment, edgarData: RelatedTrades?) = fragment.applyHighlightTrades(edgarData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        observeViewModel()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTabs() = with(binding) {
        // The order in which the tabs are added fixes their positions: 0 today, 1 week, 2 month, 3
        // year, 4 overall. The preselection below, selectedRange and the overlay check in
        // updatePremiumState all rely on these positions.
        itemChartTabs.addTab(itemChartTabs.newTab().setText(getString(R.string.item_detail_tab_today)).apply { tag = ChartRange.INTRADAY })
        itemChartTabs.addTab(itemChartTabs.newTab().setText(getString(R.string.item_detail_tab_week)).apply { tag = ChartRange.ONE_WEEK })
        itemChartTabs.addTab(itemChartTabs.newTab().setText(getString(R.string.item_detail_tab_month)).apply { tag = ChartRange.ONE_MONTH })
        itemChartTabs.addTab(itemChartTabs.newTab().setText(getString(R.string.item_detail_tab_year)).apply { tag = ChartRange.ONE_YEAR })
        itemChartTabs.addTab(itemChartTabs.newTab().setText(getString(R.string.item_detail_tab_overall)).apply { tag = ChartRange.TOTAL })

        // preselect default tab:
        val viewPortStr: ChartRange
        // The tab is preselected before the onTabSelected listener is attached, so this first
        // selection does not trigger applyViewPortOverlay or a delayed reload.
        if (settings.isPremium()) {
            itemChartTabs.getTabAt(3)?.select()
            viewPortStr = defaultLongRange
        } else {
            itemChartTabs.getTabAt(2)?.select()
            viewPortStr = defaultShortRange
        }
        itemChart.viewPort = viewPortStr

        itemChartTabs.onTabSelected { tab ->
            applyViewPortOverlay(tab.tag as ChartRange)
        }

        // Each time the chart's data changes, its first and last close are passed with the chart
        // currency to the parent ItemDetailFragment. Nothing is passed on when there is no parent.
        itemChart.dataChangeListener = { firstClose: Double?, lastClose: Double? ->
            val itemDetailFragment = parentFragment as ItemDetailFragment?
            itemDetailFragment?.setStockPrice(itemChart.currency, firstClose, lastClose)
        }
        itemChart.currency = currency
        itemChart.setOnTouchListener(ChartTouchListener(this@ChartWithTabsFragment))
    }

    private fun applyViewPortOverlay(range: ChartRange) {
        val isPremium = settings.isPremium()

        // Only premium users get a new view port and a reload. For everyone else, a tab change
        // only toggles the overlay while the chart keeps its current range.
        if (isPremium) {
            // apply the new range and reload after a short delay
            binding.root.postDelayed(DeferredRunnable(this, range), 150)
        }

        // For example, a free user who picks the year tab sees the overlay, while the same user on
        // the month tab does not.
        binding.premiumOverlayChart.root.visibility = if (!isPremium && range != defaultShortRange) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so a change in premium status made while the fragment was
        // stopped is applied to the overlay, the chart and the EDGAR data.
        updatePremiumState()

        // A blank ticker means no data can be requested, so the no-chart view replaces the chart
        // and tabs entirely.
        if (ticker.isBlank()) {
            showNoChartAvailable()
        } else {
            refreshChart()
        }
    }

    private fun refreshChart() {
        // isAdded is a second gate besides a non-blank ticker; with either failing, no update is
        // requested and the chart keeps its current data.
        if (!ticker.isBlank() && isAdded) {
            // update data
            when (selectedRange) {
                // Only the intraday tab uses the intraday endpoint, and the premium flag is passed
                // along with it. Every other range loads the daily history.
                ChartRange.INTRADAY -> viewModel.updateIntraday(settings.isPremium())
                else -> viewModel.updateHistory()
            }
        }
    }

    private fun applyTrades(trades: List<BafinTrade>) {
        val chart = binding.itemChart
        // Kotlin's associate keeps the last entry for duplicate keys. If two trades share a
        // tradeDate, only the later one in the list is highlighted. Trades that are neither buy
        // nor sell are marked OTHER.
        val mapiBaFin = trades.associate { trade ->
            trade.tradeDate to when (BafinTradeTextKt.getTradeType(trade)) {
                TradeType.BUY -> TradeRepository.TradeAction.BUY
                TradeType.SELL -> TradeRepository.TradeAction.SELL
                else -> TradeRepository.TradeAction.OTHER
            }
        }
        chart.highlightTrades = mapiBaFin
    }

    private fun applyHighlightTrades(tradeList: RelatedTrades?) {
        // A null result, or one without related trades, keeps the highlights that are already on
        // the chart.
        tradeList?.relatedTrades?.let {
            binding.itemChart.highlightTrades = it
        }
    }

    private fun applyIntradayTrade(intraday: AlphavantageIntraday?) {
        intraday?.let {
            binding.itemChart.setIntradayHistory(it)
        }
        // The view port is synced even when intraday is null, so a tab change still lines the
        // chart up with the selected range.
        syncTabViewPort()
    }

    private fun applyHistoryTrade(history: AlphavantageHistory?) {
        history?.let {
            binding.itemChart.setHistory(it)
        }
        syncTabViewPort()
    }

    private fun applyLoading(loading: Boolean) {
        binding.itemDetailProgress.setVisible(loading)
    }

    private fun applyListUpdate(event: ApiResult?) {
        when (event) {
            is ApiResult.Success -> showSnackbar(requireView(), R.string.list_update_success)

            is ApiResult.Error -> {
                if (event.responseCode == ApiResult.Error.ErrorCode.NOT_FOUND) {
                    showNoChartAvailable()
                } else {
                    showSnackbar(
                        requireView(),
                        R.string.list_update_error,
                        Snackbar.LENGTH_LONG,
                        R.string.list_update_error_btn_retry to { refreshChart() }
                    )
                }
            }
        }

        // Clearing the value after handling keeps a re-observing view, such as after a
        // configuration change, from showing the same snackbar or retry again. A null event is
        // not cleared again, since setting a value inside its own observer would loop.
        if (event != null) viewModel.updates.value = null
    }

    private fun updatePremiumState() {
        val isPremium = settings.isPremium()
        // Position 2 is the month tab, which matches the defaultShortRange rule in
        // applyViewPortOverlay.
        binding.premiumOverlayChart.root.visibility = if (!isPremium && binding.itemChartTabs.selectedTabPosition != 2) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.itemChart.setPremium(isPremium)
        viewModel.refreshEdgar()
    }

    private fun syncTabViewPort() {
        // keep the chart's view port in sync with the selected tab
        val selectedTabViewPort = selectedRange
        val chart = binding.itemChart
        // The range is assigned only when it differs, so repeated data updates do not reset a view
        // port that is already correct.
        if (chart.viewPort != selectedTabViewPort) {
            chart.viewPort = selectedTabViewPort
        }
    }

    /**
     * This reads the ChartRange tag set in setupTabs for whichever tab is currently selected.
     */
    private val selectedRange: ChartRange
        get() = binding.itemChartTabs.getTabAt(binding.itemChartTabs.selectedTabPosition)?.tag as ChartRange

    private fun showNoChartAvailable() = with(binding) {
        itemChart.isVisible = false
        itemChartTabs.isVisible = false
        itemDetailNoData.isVisible = true
        // Derivatives get a bond-specific message; all other securities keep the layout's default
        // no-data text.
        if (derivateWithoutChart) {
            itemDetailNoData.text = getString(R.string.item_detail_no_chart_available_bond)
        }
    }

    /** Start observing the fragments viewmodel. */
    private fun observeViewModel() = with(viewModel) {
        chartHistory.observe(viewLifecycleOwner, TradeChangeObserver(this@ChartWithTabsFragment))
        chartIntraday.observe(viewLifecycleOwner, CurrencyChangeObserver(this@ChartWithTabsFragment))
        loading.observe(viewLifecycleOwner, BooleanObserver(this@ChartWithTabsFragment))
        updates.observe(viewLifecycleOwner, TradeDataObserver(this@ChartWithTabsFragment))
        // Only German securities observe BaFin trades and only US securities observe EDGAR data,
        // so at most one source writes the chart's highlightTrades. Securities from any other
        // country get no trade highlights.
        if (country == Country.GERMANY) {
            bafinTrades.observe(viewLifecycleOwner, ListObserver(this@ChartWithTabsFragment))
        }
        if (country == Country.USA) {
            edgarData.observe(viewLifecycleOwner, ChartDataObserver(this@ChartWithTabsFragment))
        }
    }
}
