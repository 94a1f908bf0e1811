/*
 * Shows the trades of pinned companies in a swipe-refreshable list, using the view model and pane
 * mode of the parent FavoritesFragment. onViewCreated first builds the adapter, refresh gesture
 * and scroll tracking, then attaches observers for trades, companies, loading state and sync
 * result. Trade and company updates both end in one empty-state check that also decides whether
 * history cards are shown. The companion's static forward functions give outside callers, such as
 * the listener objects handed this fragment, access to its private handlers.
 */
package app.favorites

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filter.LoadHistoryDialog
import app.logging.AppLogger
import app.stockdata.Country
import app.stockdata.FavoritesEntry
import app.stockdata.UnifiedTradeListWrapper
import app.terms.BaseFragment2
import app.tooltip.TooltipManager
import app.tooltip.TooltipType
import app.tooltip.TooltipType.TooltipPosition
import app.ui.ColorPalette
import app.ui.support.Refreshable
import app.navigation.FavoritesManager
import com.google.android.material.snackbar.Snackbar
import de.selnodor.traderradar.MainActivity
import de.selnodor.traderradar.R
import app.binding.FavoritesTradesBinding
import de.selnodor.traderradar.extensions.showSnackbar
import favorites.FavoritesViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import settings.SettingsManager

/**
 * Sub-Fragment innerhalb von FavoritesFragment.
 * Zeigt Trades von gepinnten Firmen an.
 * 
 * Verwendet das FavoritesViewModel des Parent-Fragments.
 */
class FavoritesTradesFragment : BaseFragment2(), LoadHistoryDialog.HistoryLoadListener, Refreshable {

    private val binding by viewBinding(FavoritesTradesBinding::inflate)

    // Scroll tracking
    private var scrollTotal = 0

    private fun setScrollTotal(i: Int) {
        // Clamping keeps the running total from going negative: at 10 with dy -25 it becomes 0,
        // not -15, so a later downward scroll counts from the top again.
        scrollTotal = maxOf(i, 0) // stays minimum 0
    }

    // Shared ViewModel mit Parent Fragment
    private val viewModel: FavoritesViewModel by lazy {
        (parentFragment as FavoritesFragment).viewModel
    }

    // Services
    private val colors: ColorPalette by inject { parametersOf(activity) }
    private val settings: SettingsManager by inject()
    private val navigator: FavoritesManager by inject()
    private val tooltipManager: TooltipManager by inject()

    // Adapter
    private lateinit var adapter: TradeListAdapter

    /**
     * Reads viewLifecycleOwner, so it may only run once the view exists, which holds because
     * setupViews is called from onViewCreated.
     */
    private fun createAdapter(): TradeListAdapter {
        return TradeListAdapter(
            settingsManager = settings,
            viewLifecycleOwner = viewLifecycleOwner,
            itemClickCallback = { trade -> openTrade(trade) },
            loadHistoryCallback = { navigator.showLoadHistoryDialog(this) },
            trColors = colors
        )
    }

    /**
     * The parent's pane mode is read once and cached; the cast throws if this fragment is hosted
     * by anything other than FavoritesFragment.
     */
    private val isFragmentInTabs by lazy {
        (parentFragment as FavoritesFragment).isTwoPane
    }

    // region Scroll Listener

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Adds each vertical delta to the total; with a list 1200 px tall, a total of 1300
            // opens the drawer and scrolling back to 1100 closes it.
            setScrollTotal(scrollTotal + dy)
            AppLogger.debug("Scroll-Total " + scrollTotal)

            // Open once the list has been scrolled further than its own height
            (activity as MainActivity).setDrawerOpen(scrollTotal > recyclerView.height)
        }
    }

    // endregion Scroll Listener

    // region Setup

    private fun setupViews() {
        adapter = createAdapter()
        binding.recycler.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))
        binding.swipeRefresh.setColorSchemeResources(
            R.color.primary,
            R.color.accent,
            R.color.primary_light
        )
        // Scales the spinner in and moves it from 32 to 160 px below the top edge.
        binding.swipeRefresh.setProgressViewOffset(true, 32, 160)

        // Only add scroll listener if not in tabs mode
        if (!isFragmentInTabs) {
            binding.recycler.addOnScrollListener(scrollListener)
        }
    }

    // endregion Setup

    // region ViewModel Observers

    private fun observeViewModel() {
        // Trade-Daten
        viewModel.pinnedItems.observe(viewLifecycleOwner, ViewModelListObserverTwo(this))
        
        // Firmen-Daten (für Empty-State)
        viewModel.favoriteItems.observe(viewLifecycleOwner, ViewModelListObserverThree(this))

        // Loading State
        viewModel.loading.observe(viewLifecycleOwner, ViewModelBooleanObserverTwo(this))

        // Sync Result
        viewModel.updateSuccess.observe(viewLifecycleOwner, ViewModelBooleanObserverThree(this))
    }

    // endregion ViewModel Observers

    // region Event Handlers

    private fun onTradesChanged(items: List<UnifiedTradeListWrapper>) {
        adapter.setTrades(items)
        // The empty check reuses the list just set, so the adapter and the empty text always
        // reflect the same trades.
        updateEmptyState(items)
    }

    private fun onCompaniesChanged() {
        // The changed company list is not passed in; the current trades are re-checked because the
        // empty text and history flag depend on both lists.
        val trades = adapter.trades
        updateEmptyState(trades)
    }

    private fun updateEmptyState(trades: List<UnifiedTradeListWrapper>) {
        // Read directly from the view model, so a null value before the first load counts as
        // having no USA company.
        val companies = viewModel.favoriteItems.value

        // Nur USA-Firmen (mit gecachten Daten) zeigen History-Karten an.
        adapter.showHistory =
            viewModel.hasCachedData() && companies?.any { it.country == Country.USA } == true

        // Example: no trades and no cached USA company shows the text; no trades but such a
        // company hides it, since history cards fill the list instead.
        binding.emptyText.visibility = if (trades.isEmpty() && !adapter.showHistory) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A known empty company list gets its own message; a null list falls back to the trades
        // message.
        binding.emptyText.setText(
            if (companies?.isEmpty() == true) R.string.favorites_companies_empty else R.string.favorites_trades_empty
        )
    }

    private fun onRefreshingChanged(loading: Boolean) {
        binding.swipeRefresh.isRefreshing = loading
    }

    private fun onSyncResult(success: Boolean?) {
        // Retrying from the error snackbar forces a fresh load from the view model.
        showSyncResult(success) {
            viewModel.refreshData(force = true)
        }
    }
    
    private fun showSyncResult(result: Boolean?, retry: () -> Unit) {
        // A null result means no pending sync outcome, so nothing is shown or cleared.
        result?.let { success ->
            if (success) {
                showSnackbar(binding.swipeRefresh, R.string.list_update_success)
            } else {
                showSnackbar(binding.swipeRefresh, R.string.list_update_error, Snackbar.LENGTH_INDEFINITE,
                    R.string.list_update_error_btn_retry to retry)
            }
            // Resetting right after display makes each result produce one snackbar instead of
            // reappearing when the value is observed again.
            viewModel.clearUpdateState()
        }
    }

    // endregion Event Handlers

    // region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Observers run after setupViews because their handlers use the lateinit adapter.
        observeViewModel()
    }

    // endregion Lifecycle

    // region Tooltip Support

    fun showTooltip(tooltip: TooltipType) {
        // "long_click_trade" is attached to the recycler view itself
        if (tooltip == TooltipType.LONG_CLICK_TRADE) {
            // Without rows the tooltip would point at an empty list, so it is skipped.
            if (adapter.itemCount > 0) {
                tooltipManager.show(
                    anchor = binding.recycler,
                    lifecycleOwner = viewLifecycleOwner,
                    type = tooltip,
                    position = TooltipPosition.CENTER
                )
            }
        } else {
            // pass-on tooltip type to adapter
            adapter.summaryMode = tooltip
        }
    }

    // endregion Tooltip Support

    // region Trade Click

    private fun openTrade(trade: UnifiedTradeListWrapper) {
        (parentFragment as FavoritesFragment).showTradeList(trade)
    }

    // endregion Trade Click

    // region Actions

    override fun onHistoryLoadFinished(loaded: Boolean) {
        // Retrying reopens the history dialog, which reports back to this listener.
        showRefreshResult(loaded) { navigator.showLoadHistoryDialog(this) }
    }

    /**
     * Takes a non-null result and, unlike showSyncResult, clears no view model state.
     */
    private fun showRefreshResult(result: Boolean, retry: () -> Unit) {
        if (result) {
            showSnackbar(binding.swipeRefresh, R.string.list_update_success)
        } else {
            showSnackbar(
                anchor = binding.swipeRefresh,
                messageRes = R.string.list_update_error,
                length = Snackbar.LENGTH_INDEFINITE,
                action = R.string.list_update_error_btn_retry to retry
            )
        }
    }

    override fun refresh() {
        // Only the single-pane list drives the drawer, so tabs mode ignores this request.
        if (!isFragmentInTabs) {
            binding.recycler.scrollToPosition(0)
            // Resetting the total to match the jump to the top keeps the drawer logic from using
            // the old offset.
            setScrollTotal(0);
            (activity as MainActivity).showMainContent()
        }
    }

    // endregion Actions

    companion object Factory {
        fun newInstance() = FavoritesTradesFragment()

        @JvmStatic fun forwardRefreshRequest(owner: FavoritesTradesFragment) = owner.viewModel.refreshData(force = true)
        @JvmStatic fun forwardTradesRefresh(owner: FavoritesTradesFragment, items: List<UnifiedTradeListWrapper>) =
            owner.onTradesChanged(items)
        /**
         * The companies argument is ignored; the handler reads the latest list from the view
         * model.
         */
        @JvmStatic fun forwardCompaniesChanged(owner: FavoritesTradesFragment, companies: List<FavoritesEntry>?) =
            owner.onCompaniesChanged()
        @JvmStatic fun forwardRefreshing(owner: FavoritesTradesFragment, loading: Boolean) = owner.onRefreshingChanged(loading)
        @JvmStatic fun forwardSyncResult(owner: FavoritesTradesFragment, success: Boolean?) = owner.onSyncResult(success)
    }
}
