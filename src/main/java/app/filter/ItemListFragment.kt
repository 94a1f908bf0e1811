/*
 * Shows a list of trades for the market chosen in settings, using a Bafin adapter for Germany and
 * an EDGAR summary adapter for the USA. onViewCreated builds both adapters, wires pull-to-refresh,
 * scroll tracking and filter chips, then observes the view model and settings. Each country
 * emission runs switchMarket, which drops the other market's observers, swaps the adapter and
 * observes the new market's filters and results. Search text reaches viewModel.currentQuery
 * through a 300 ms debounce, and update outcomes appear as snackbars with a retry action. State
 * shared across these paths includes selectedDate, isLoaded, scrollTotal and the static
 * pendingQuery.
 */
package app.filter

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentItemListBinding
import app.stockdata.BafinFiltersModel
import app.stockdata.BafinTrade
import app.stockdata.Country
import app.stockdata.EdgarFiltersModel
import app.stockdata.FilingWithData
import app.stockdata.PremiumState
import app.stockdata.TradeItemWrapper
import app.terms.BaseFragment
import app.terms.BaseFragment.NavigationTab
import app.tooltip.TooltipType
import app.tooltip.TooltipType.TooltipAnchor
import app.tooltip.TooltipType.TooltipPosition
import app.navigation.BackPressHandler
import app.ui.support.Refreshable
import app.logging.AppLogger
import app.util.KeyboardUtils
import com.google.android.material.snackbar.Snackbar
import de.selnodor.traderradar.MainActivity
import de.selnodor.traderradar.R
import de.selnodor.traderradar.extensions.showSnackbar
import de.selnodor.traderradar.views.FilterChipsView
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date
import kotlin.math.max

/**
 * Acts as back-press handler, listener for the history-load dialog and refresh target for the host
 * activity.
 */
class ItemListFragment : BaseFragment(), BackPressHandler, LoadHistoryDialog.HistoryLoadListener,
    Refreshable {

    companion object {
        fun create() = ItemListFragment()

        /**
         * Lives in the companion, so it outlives any one fragment instance; onStart moves a
         * non-blank value into currentQuery and clears it, so it is applied only once.
         */
        private var pendingQuery = ""

        /**
         * These static entry points forward to private handlers, so code that only holds an
         * instance can still reach them.
         */
        @JvmStatic
        fun forwardUpdateResult(owner: ItemListFragment, success: Boolean?) = owner.onUpdateResult(success)

        @JvmStatic
        fun forwardUsaTrades(owner: ItemListFragment, filings: List<FilingWithData>) = owner.onUsaTradesLoaded(filings)

        @JvmStatic
        fun forwardDate(owner: ItemListFragment, date: Date?) = owner.onDateChanged(date)
    }

    private val binding by viewBinding { inflater, container, attachToRoot ->
        FragmentItemListBinding.inflate(inflater, container, attachToRoot)
    }

    // --- Adapters: created with each view, reused across market switches ---
    private lateinit var tradeAdapter: TradeGroupAdapter
    private lateinit var summaryAdapter: TradeListAdapter

    /**
     * Must run before observeViewModels, because the premium-state and country observers touch
     * these lateinit adapters and would throw UninitializedPropertyAccessException otherwise.
     */
    private fun createAdapters() {
        // Used for Germany; a click wraps the trade in TradeItemWrapper and opens its detail on
        // the TRADES tab, with isTwoPane choosing the layout.
        tradeAdapter = TradeGroupAdapter(
            settings,
            viewLifecycleOwner,
            { navigator.showItemDetail(this, TradeItemWrapper(it), NavigationTab.TRADES, isTwoPane) },
            ::showNoTickerDialog,
            colors
        )
        // Used for the USA; it also gets a callback that opens the load-history dialog with this
        // fragment as listener, so its result returns in onHistoryLoadFinished.
        summaryAdapter = TradeListAdapter(
            settings,
            viewLifecycleOwner,
            { navigator.showItemDetail(this, TradeItemWrapper(it), NavigationTab.TRADES, isTwoPane) },
            { navigator.showLoadHistoryDialog(this) },
            ::showNoTickerDialog,
            colors
        )
    }

    // --- Scroll tracking ---
    private var scrollTotal = 0
    /**
     * Adds each dy to scrollTotal, clamped at zero, and opens the drawer once the total exceeds
     * the list height. With a height of 1200, scrolls of 800 and 500 give 1300 (open); scrolling
     * back 400 gives 900 (closed). Assumes the host is MainActivity, or the cast throws.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            setScrollOffset(scrollTotal + dy)
            AppLogger.info("Scroll-Total $scrollTotal")
            (activity as MainActivity).setDrawerOpen(scrollTotal > recyclerView.height)
        }
    }

    // --- State ---
    private var selectedDate: Date? = null
    /**
     * Stays null until the options menu is created, so every use goes through a safe call.
     */
    private var searchView: SearchView? = null
    /**
     * False until the first updateEmptyState call, which only sets it; the empty message is
     * therefore never shown for the very first list delivered.
     */
    private var isLoaded = false

    // --- ViewModel ---
    private val viewModel: InstrumentListViewModel by viewModel()

    /**
     * A single instance is kept so removeCallbacks can cancel a pending search before a new one is
     * posted.
     */
    private val refreshRunnable: Runnable = ReloadRunnable(this)
    override val tooltipTarget = TooltipAnchor.TRADES_LIST
    override val navigationTab = NavigationTab.TRADES

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.item_list, menu)
        // The search item's action view becomes searchView, and the listeners are attached right
        // after.
        searchView = menu.findItem(R.id.menu_item_search)?.actionView as SearchView
        setupSearchView()
    }

    override fun onStart() {
        super.onStart()
        // The pending query must be applied before currentQuery is read below, so it is restored
        // into the search view too.
        if (pendingQuery.isNotBlank()) {
            viewModel.currentQuery.setValue(pendingQuery)
            pendingQuery = ""
        }
        val query = viewModel.currentQuery.value
        if (query != null && query.isNotBlank()) {
            // Passing false fills the field without submitting, so no extra search is triggered.
            searchView?.setQuery(query, false)
            // After 200 ms, RestoreQueryRunnable expands the search view and hides the keyboard.
            binding.root.postDelayed(RestoreQueryRunnable(this), 200)
        }
        setSubtitle(getString(R.string.item_list_title))
        // The title is cleared first; applyDate then puts back the last known date, if any.
        setTitle("")
        selectedDate?.let { applyDate(it) }
        // A non-forced refresh, unlike pull-to-refresh, which passes true.
        viewModel.refreshData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createAdapters()
        setupRefreshAndFilters()
        observeViewModels()
    }

    override fun showTooltip(tooltipType: TooltipType) {
        super.showTooltip(tooltipType)
        when (tooltipType) {
            // The filter tooltip is anchored below the index chip.
            TooltipType.FILTER -> {
                tooltipManager.show(
                    binding.includeFilterChips.indexChip,
                    viewLifecycleOwner,
                    tooltipType,
                    TooltipPosition.BELOW
                )
            }

            TooltipType.SHOW_MORE -> {
                // SHOW_MORE and SHOW_SUMMARY only hand the tooltip type to the matching adapter.
                tradeAdapter.sortMode = tooltipType
            }

            TooltipType.SHOW_SUMMARY -> {
                summaryAdapter.mode = tooltipType
            }

            TooltipType.LONG_CLICK_TRADE -> {
                // The long-click hint is shown only when the current adapter holds at least one
                // row; a missing adapter counts as zero.
                if ((binding.itemListRecycler.adapter?.itemCount ?: 0) > 0) {
                    tooltipManager.show(
                        binding.includeFilterChips.indexChip,
                        viewLifecycleOwner,
                        tooltipType,
                        TooltipPosition.CENTER
                    )
                }
            }

            else -> {}
        }

    }

    override fun onHistoryLoadFinished(success: Boolean) {
        // The retry action reopens the history dialog.
        showUpdateSnackbar(success) { navigator.showLoadHistoryDialog(this) }
    }

    override fun onBackPressed(): Boolean {
        // Returns false (back not handled) only when the search view exists and is collapsed;
        // otherwise it collapses the view and consumes the press, including when searchView is
        // null.
        return if (searchView?.isIconified == true) {
            false
        } else {
            searchView?.isIconified = true
            searchView?.isIconified = true
            true
        }
    }

    override fun refresh() {
        // Applies only in single-pane mode, where scroll tracking is active: jump to the top,
        // reset the offset and show the main content.
        if (!isTwoPane) {
            binding.itemListRecycler.scrollToPosition(0)
            setScrollOffset(0)
            (activity as MainActivity).showMainContent()
        }
    }

    private fun setScrollOffset(off: Int) {
        // Negative totals become zero, for example -30 becomes 0.
        scrollTotal = max(off, 0)
    }

    // =========================================================================
    //  Reactive data observation
    // =========================================================================

    private fun observeViewModels() {
        viewModel.isRefreshing.observe(viewLifecycleOwner) { isUpdating ->
            onRefreshChanged(isUpdating)
        }
        viewModel.updateSuccess.observe(viewLifecycleOwner, BooleanObserver(this))
        settings.country.observe(viewLifecycleOwner) { markt ->
            onMarketChanged(markt)
        }
        // The negation of settingsReady is passed as isEmpty, so the overlay can show only while
        // this is false; each emission also re-offers the history footer.
        viewModel.settingsReady.observe(viewLifecycleOwner) {
            onItemCountChanged(!it)
            offerLoadHistory()
        }
        settings.premiumState.observe(viewLifecycleOwner) { account ->
            onSelectedAccount(account)
        }
    }

    private fun onSelectedAccount(account: PremiumState?) {
        // The context menus are enabled exactly when a premium state is present.
        tradeAdapter.setContextMenuEnabled(account != null)
        summaryAdapter.contextMenuEnabled = account != null
    }

    /** A list delivered while EDGAR was updating hid the history footer; each new report offers it again. */
    private fun offerLoadHistory() {
        summaryAdapter.showLoadHistory = !viewModel.isEdgarUpdating()
        // Redraws only the last row so the footer picks up the new flag.
        summaryAdapter.notifyItemChanged(summaryAdapter.itemCount - 1)
    }

    private fun onRefreshChanged(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    private fun onUpdateResult(success: Boolean?) {
        // A failed update is retried with a forced refresh.
        showUpdateSnackbar(success) { viewModel.refreshData(true) }
    }

    private fun onMarketChanged(market: Country?) {
        // The market switch runs before the refresh so the new market's observers are attached
        // when data arrives.
        switchMarket(market)
        // Collapse the search view
        searchView?.isIconified = true
        searchView?.isIconified = true
        viewModel.refreshData(false)
    }

    private fun onItemCountChanged(isEmpty: Boolean) {
        (activity as MainActivity).setWelcomeOverlayVisible(
            isEmpty && settings.itemCount < 200
        )
    }

    // =========================================================================
    //  Search
    // =========================================================================

    private fun setupSearchView() {
        searchView?.let { sv ->
            sv.queryHint = getString(R.string.item_list_search_hint_bafin)
            sv.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Typing and submitting both go through the debounce; only submitting hides the
                // keyboard, and returning true marks the event handled.
                override fun onQueryTextChange(newText: String?): Boolean = refreshWithDelay(false)
                override fun onQueryTextSubmit(query: String?): Boolean = refreshWithDelay(true)
            })
            // Opening the search view refills it with the stored query.
            sv.setOnSearchClickListener { restoreSearchQuery(it) }
        }
    }

    private fun refreshWithDelay(hideKeyboard: Boolean): Boolean {
        // Each keystroke cancels the pending run and reposts it, so the search runs only 300 ms
        // after the last change; typing "abc" quickly leads to one run.
        binding.root.removeCallbacks(refreshRunnable)
        binding.root.postDelayed(refreshRunnable, 300)
        if (hideKeyboard) activity?.let { KeyboardUtils.hideKeyboard(it) }
        return true
    }

    private fun applySearchQuery(query: String) {
        // Queries under three characters clear the filter: "ab" becomes "" and "abc" stays as
        // typed, with spaces counted.
        val filtered = if (query.length < 3) "" else query
        viewModel.currentQuery.setValue(filtered)
    }

    /**
     * Opens the search view and hides the keyboard.
     */
    private fun expandSearch() {
        searchView?.isIconified = false
        searchView?.isIconified = false
        activity?.let { KeyboardUtils.hideKeyboard(it) }
    }

    private fun restoreSearchQuery(view: View) {
        searchView?.setQuery(viewModel.currentQuery.value, false)
    }

    private class ReloadRunnable(val f: ItemListFragment) : Runnable {
        /**
         * Reads the search text when it runs, not when it was posted; a null view or query yields
         * "".
         */
        override fun run() = f.applySearchQuery(f.searchView?.query?.toString() ?: "")
    }

    private class RestoreQueryRunnable(val f: ItemListFragment): Runnable {
        override fun run() {
            f.expandSearch()
        }

    }

    // =========================================================================
    //  Pull-to-refresh & filter setup
    // =========================================================================

    private fun setupRefreshAndFilters() {
        binding.swipeRefresh.apply {
            setOnRefreshListener { onRefreshRequested() }
            setColorSchemeResources(R.color.primary, R.color.accent, R.color.primary_light)
            // Pixel positions where the refresh spinner starts and comes to rest, scaled as it is
            // pulled.
            val startOffset = 32
            val endOffset = 160
            setProgressViewOffset(true, startOffset, endOffset)
        }
        // Scroll tracking is attached only in single-pane mode, matching refresh.
        if (!isTwoPane) {
            binding.itemListRecycler.addOnScrollListener(scrollListener)
        }

        binding.includeFilterChips.filterChips.apply {
            filterClickCallback = object : FilterChipsView.FilterClickCallback {
                override fun onFilterClick(filterType: FilterType) {
                    // Any chip opens the same filter dialog with the current query, or "" when
                    // null; the chip's filterType is not passed along.
                    val query = viewModel.currentQuery.value
                    navigator.showFilterDialog(this@ItemListFragment, query ?: "")
                }
            }
            filterResetCallback = object : FilterChipsView.FilterResetCallback {
                override fun onFilterReset(filterType: FilterType) {
                    // A reset clears just the filter of the tapped chip's type.
                    viewModel.resetFilter(filterType)
                }
            }
        }
    }

    private fun onRefreshRequested() {
        viewModel.refreshData(true)
    }

    private fun showNoTickerDialog() {
        navigator.showConfirmDialog(
            this,
            R.string.item_list_no_ticker_no_favorite_title,
            R.string.item_list_no_ticker_no_favorite_msg
        )
    }

    /**
     * Shows a snack-bar for the outcome of a list update. On failure the user
     * is offered a retry button; [retryAction] performs the retry.
     */
    private fun showUpdateSnackbar(wasSuccess: Boolean?, retryAction: () -> Unit) {
        // Null means there is no result to report, so nothing is shown and nothing is cleared.
        if (wasSuccess == null) return
        if (wasSuccess) {
            showSnackbar(binding.swipeRefresh, R.string.list_update_success)
        } else {
            // A failure stays on screen until dismissed, offering retryAction on its button.
            showSnackbar(
                binding.swipeRefresh,
                R.string.list_update_error,
                Snackbar.LENGTH_INDEFINITE,
                action = Pair(R.string.list_update_error_btn_retry, retryAction)
            )
        }
        // Reached only after a non-null result was shown.
        viewModel.clearUpdateSuccess()
    }

    // =========================================================================
    //  Market switch — rebinds ViewModel and swaps adapter
    // =========================================================================

    private fun switchMarket(market: Country?) {
        // Null and other countries change nothing, leaving the previous adapter and observers in
        // place.
        when (market) {
            Country.GERMANY -> {
                // Leaving USA — stop observing EDGAR-specific data
                viewModel.edgarResults.removeObservers(viewLifecycleOwner)
                viewModel.lastUpdate.removeObservers(viewLifecycleOwner)
                settings.getEdgarFilters().removeObservers(viewLifecycleOwner)

                // Observe Bafin filters
                settings.getBafinFilters().observe(viewLifecycleOwner) { filters ->
                    onFilterSelected(filters)
                }

                // Swap adapter
                binding.itemListRecycler.setAdapter(tradeAdapter)

                // Observe Bafin results
                viewModel.bafinResults.observe(viewLifecycleOwner) { trades ->
                    onTradesLoaded(trades)
                }
            }

            Country.USA -> {
                // Leaving Germany — stop observing Bafin-specific data
                viewModel.bafinResults.removeObservers(viewLifecycleOwner)
                settings.getBafinFilters().removeObservers(viewLifecycleOwner)

                // Observe EDGAR filters
                settings.getEdgarFilters().observe(viewLifecycleOwner) { filters ->
                    onFilterRemoved(filters)
                }

                // Swap adapter
                binding.itemListRecycler.setAdapter(summaryAdapter)

                // Observe EDGAR results
                viewModel.edgarResults.observe(viewLifecycleOwner, ListObserver(this))
                // Observe update date
                viewModel.lastUpdate.observe(viewLifecycleOwner, DateObserver(this))
            }

            else -> {}
        }
    }

    /**
     * Shows the Bafin filters on the chips.
     */
    private fun onFilterSelected(filters: BafinFiltersModel) {
        binding.includeFilterChips.filterChips.showBafinFilters(filters)
    }

    /**
     * Shows the EDGAR filters on the chips.
     */
    private fun onFilterRemoved(filters: EdgarFiltersModel) {
        binding.includeFilterChips.filterChips.showEdgarFilters(filters)
    }

    // =========================================================================
    //  Data loading — called by Observers when ViewModel data changes
    // =========================================================================

    private fun onTradesLoaded(trades: List<BafinTrade>) {
        tradeAdapter.submitTrades(trades)
        // Takes the date from the first trade; an empty list or a null date keeps the previous
        // title.
        trades.firstOrNull()?.activationDate?.let { applyDate(it) }
        updateEmptyState(Country.GERMANY, trades)
    }

    private fun onUsaTradesLoaded(filings: List<FilingWithData>) {
        // The history-fetch footer is offered once EDGAR is not updating
        summaryAdapter.showLoadHistory = !viewModel.isEdgarUpdating()
        summaryAdapter.setTrades(filings)
        updateEmptyState(Country.USA, filings)
    }

    private fun onDateChanged(date: Date?) {
        // A null date leaves the current title unchanged.
        if (date != null) applyDate(date)
    }

    private fun updateEmptyState(market: Country, items: List<*>) {
        // Updates the view only after the first delivery and only for the market now selected, so
        // results from the other market are ignored.
        if (isLoaded && settings.country.value == market) {
            binding.itemListEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            // For the USA with an active filter, the text stays empty while EDGAR is updating and
            // shows the filter message otherwise; in all other cases the message depends on
            // whether a filter is active.
            binding.itemListEmpty.text = if (market == Country.USA && viewModel.hasActiveFilter()) {
                if (viewModel.isEdgarUpdating())""
                else getString(R.string.item_list_no_trades_filter)
            } else {
                getString(if (viewModel.hasActiveFilter())
                    R.string.item_list_no_trades_filter
                else
                    R.string.item_list_no_trades)
            }
        }
        isLoaded = true
    }

    // =========================================================================
    //  Date display
    // =========================================================================

    /**
     * Remembers the date and shows it, formatted, as the title.
     */
    private fun applyDate(date: Date) {
        // Stored so onStart can restore the title after it is cleared.
        selectedDate = date
        setTitle(textFormatter.formatFullDate(date))
    }
}
