/*
 * Builds a dashboard screen of insider-trading widgets whose order and visibility come from user
 * settings, and binds each widget to LiveData from DashboardViewModel. renderDashboard clears the
 * container and its observers, then inflates one widget per visible section; each add*Section
 * extension registers that widget's observers and appends it. onViewCreated renders once, wires
 * swipe-to-refresh and the period tabs, then calls observeData, while onStart re-renders only when
 * reloadPending is set. Row views from createInsiderRow watch a totals LiveData only while
 * attached. The companion exposes static entry points that take the fragment and binding
 * explicitly and forward to the private binders.
 */
package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.binding.FragmentDashboardBinding
import app.binding.TopInsidersRowBinding
import app.binding.TopInsidersWidgetBinding
import app.binding.TopsWidgetBinding
import app.binding.WidgetActivityBinding
import app.binding.WidgetFlopsBinding
import app.binding.WidgetSentimentBinding
import app.binding.WidgetTopCompaniesBinding
import app.stockdata.Country
import app.stockdata.InsiderReport
import app.stockdata.InsiderTopEntry
import app.stockdata.TradeCountAndVolume
import app.terms.BaseFragment
import app.terms.BaseFragment.NavigationTab
import app.tooltip.TooltipType
import app.tooltip.TooltipType.TooltipAnchor
import app.tooltip.TooltipType.TooltipPosition
import app.util.findChildrenWithText
import app.util.onTabSelected
import app.util.updateMarginStart
import app.util.updateWidth
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import de.selnodor.traderradar.MainActivity
import de.selnodor.traderradar.R
import de.selnodor.traderradar.extensions.getFormattedHtml
import de.selnodor.traderradar.extensions.showSnackbar
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardFragment : BaseFragment() {

    /**
     * Starts true and is set through requestReload; onStart re-renders and clears it. Because it
     * starts true, the first onStart after onViewCreated renders a second time, replacing the
     * views built there.
     */
    private var reloadPending = true
    private val binding by viewBinding(FragmentDashboardBinding::inflate)
    private val viewModel by viewModel<DashboardViewModel>()

    override val navigationTab = NavigationTab.DASHBOARD

    override val tooltipTarget = TooltipAnchor.DASHBOARD

    fun requestReload(reload: Boolean) {
        reloadPending = reload
    }

    override fun showTooltip(tooltip: TooltipType) {
        super.showTooltip(tooltip)
        if (tooltip == TooltipType.DASHBOARD_REORDER) {
            val toolbar = requireActivity().findViewById<View>(R.id.toolbar)
            // The customize action is found by matching its label text among the toolbar's
            // children. If nothing matches, no tooltip is shown.
            val customize = toolbar?.findChildrenWithText(getString(R.string.action_customize))?.firstOrNull()
            customize?.let {
                tooltipManager.show(it, viewLifecycleOwner, tooltip, TooltipPosition.BELOW)
            }
        }
    }

    private fun renderDashboard() {
        // Every section registers new observers under viewLifecycleOwner, so the views and all
        // section LiveData observers are dropped first. Without this, each re-render would stack
        // another set of observers feeding widgets that are no longer shown.
        binding.dashboardContainer.removeAllViews()
        viewModel.shortTermItems.removeObservers(viewLifecycleOwner)
        viewModel.midTermItems.removeObservers(viewLifecycleOwner)
        viewModel.periodStats.removeObservers(viewLifecycleOwner)
        viewModel.buyStats.removeObservers(viewLifecycleOwner)
        viewModel.sellStats.removeObservers(viewLifecycleOwner)
        viewModel.defaultStats.removeObservers(viewLifecycleOwner)
        viewModel.summaryStats.removeObservers(viewLifecycleOwner)
        viewModel.longTermItems.removeObservers(viewLifecycleOwner)
        viewModel.allItems.removeObservers(viewLifecycleOwner)

        // The saved order minus hidden sections. For example, order [TOPS, FLOPS, SENTIMENT] with
        // FLOPS hidden renders TOPS then SENTIMENT.
        val sections = settings.dashboardOrder.toMutableList().apply { removeAll(settings.hiddenDashboardItems) }
        // Child 1 is shown only when every section is hidden; otherwise child 0 holds the widget
        // container.
        binding.dashboardViewSwitcher.displayedChild = if (sections.isEmpty()) 1 else 0

        val inflater = LayoutInflater.from(requireContext())
        sections.forEach {
            when (it) {
                DashboardSection.TOP_COMPANIES -> {
                    WidgetTopCompaniesBinding.inflate(inflater, binding.dashboardContainer, false)
                        .addCompaniesSection()
                }
                DashboardSection.TOP_INSIDERS -> {
                    TopInsidersWidgetBinding.inflate(inflater, binding.dashboardContainer, false)
                        .addInsidersSection()
                }
                DashboardSection.TOPS -> {
                    TopsWidgetBinding.inflate(inflater, binding.dashboardContainer, false)
                        .addTopsSection()
                }
                DashboardSection.FLOPS -> {
                    WidgetFlopsBinding.inflate(inflater, binding.dashboardContainer, false)
                        .addFlopsSection()
                }
                DashboardSection.SENTIMENT -> {
                    WidgetSentimentBinding.inflate(inflater, binding.dashboardContainer, false)
                        .addSentimentSection()
                }
                DashboardSection.ACTIVITY -> {
                    WidgetActivityBinding.inflate(inflater, binding.dashboardContainer, false)
                        .addActivitySection()
                }
                else -> Unit
            }
        }
    }

    private fun observeData() {
        // A country change triggers refreshData(false), while a swipe gesture in onViewCreated
        // uses refreshData(true).
        settings.country.observe(viewLifecycleOwner) {
            viewModel.refreshData(false)
        }
        viewModel.selectedPeriod.observe(viewLifecycleOwner) {
            applyRangeStartDate()
        }
        viewModel.settingsReady.observe(viewLifecycleOwner) {
            binding.dashboardContainer.visibility = if (it) View.VISIBLE else View.GONE
            (activity as MainActivity).setWelcomeOverlayVisible(settings.itemCount < 200 && it)
        }
        viewModel.isRefreshing.observe(viewLifecycleOwner, FlagObserver(this))
        viewModel.updateSuccess.observe(viewLifecycleOwner, FlagObserverAlt(this))
    }

    private fun WidgetTopCompaniesBinding.addCompaniesSection() {
        viewModel.shortTermItems.observe(viewLifecycleOwner) {
            bindCompaniesRows(this, it)
        }
        viewModel.periodStats.observe(viewLifecycleOwner, ResultObserver(this, this@DashboardFragment))
        binding.dashboardContainer.addView(root)
    }

    private fun WidgetSentimentBinding.addSentimentSection() {
        viewModel.defaultStats.observe(viewLifecycleOwner, StateObserver(this, this@DashboardFragment))
        binding.dashboardContainer.addView(root)
    }

    private fun WidgetFlopsBinding.addFlopsSection() {
        // allItems and defaultStats both feed this widget. defaultStats is also observed by the
        // sentiment and tops sections, so one update can rebind several widgets.
        viewModel.allItems.observe(viewLifecycleOwner, ListObserver(this, this@DashboardFragment))
        viewModel.defaultStats.observe(viewLifecycleOwner, ItemObserver(this, this@DashboardFragment))
        binding.dashboardContainer.addView(root)
    }

    private fun TopsWidgetBinding.addTopsSection() {
        viewModel.longTermItems.observe(viewLifecycleOwner) {
            bindTopsRows(this, it)
        }
        viewModel.defaultStats.observe(viewLifecycleOwner) {
            bindTopsSentiment(this, it)
        }
        binding.dashboardContainer.addView(root)
    }

    private fun TopInsidersWidgetBinding.addInsidersSection() {
        viewModel.midTermItems.observe(viewLifecycleOwner) {
            bindInsidersRows(this, it)
        }
        viewModel.periodStats.observe(viewLifecycleOwner) {
            bindInsidersSummary(this, it)
        }
        binding.dashboardContainer.addView(root)
    }

    private fun WidgetActivityBinding.addActivitySection() {
        viewModel.summaryStats.observe(viewLifecycleOwner, SourceObserver(this, this@DashboardFragment))
        binding.dashboardContainer.addView(root)
    }

    /**
     * The title is recomputed on every start, so the range start date follows the current clock
     * even when the period is unchanged.
     */
    override fun onStart() {
        super.onStart()
        setSubtitle(getString(R.string.dashboard_title))
        applyRangeStartDate()
        if (reloadPending) {
            renderDashboard()
            reloadPending = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.dashboard, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_customize -> {
                navigator.openDashboardReorder(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderDashboard()
        binding.swipeRefresh.apply {
            setOnRefreshListener { viewModel.refreshData(true) }
            setColorSchemeResources(R.color.primary, R.color.accent, R.color.primary_light)
        }
        binding.dashboardTabs.apply {
            // With no period stored yet, the MONTH tab is selected. applyRangeStartDate falls back
            // to WEEK for the same missing value.
            val selected = viewModel.selectedPeriod.value ?: TimeRange.MONTH
            selectTab(getTabAt(selected.index))
            // Tab changes are posted with a 300 ms delay instead of being applied inside the
            // listener.
            onTabSelected { tab ->
                postDelayed(TabSelectRunner(this@DashboardFragment, tab), 300)
            }
        }

        observeData()
    }

    private fun applyRangeStartDate() {
        val date = GregorianCalendar()
            .apply {
                timeInMillis = System.currentTimeMillis()
                // Goes back the selected range's day count from now. For example, 7 days before
                // the current time on the 10th gives the 3rd as the displayed start.
                val days = (viewModel.selectedPeriod.value ?: TimeRange.WEEK).days
                add(Calendar.DAY_OF_YEAR, days * -1)
            }
            .time
        setTitle(textFormatter.formatDashboardRange(date))
    }

    /**
     * Builds one row showing an entry's name and absolute volume formatted for the current
     * country, with an optional sign prefix. Its bar is sized against the totals delivered by
     * data.
     */
    private fun createInsiderRow(parent: ViewGroup, entry: InsiderTopEntry, data: LiveData<TradeCountAndVolume?>, positive: Boolean, color: Int, bar: Int, sign: String = "") : ConstraintLayout {
        val inflater = LayoutInflater.from(requireContext())
        val b = TopInsidersRowBinding.inflate(inflater, parent, false)
        b.name.text = entry.name
        b.volume.text = sign + textFormatter.formatByCountry(abs(entry.volume), settings.country.value ?: Country.getDefault())
        b.volume.setTextColor(color)
        b.percentBar.setBackgroundColor(bar)
        // The resize is deferred by 100 ms because updatePercentBar reads row.root.width, which is
        // zero until the row has been laid out.
        val observer = Observer<TradeCountAndVolume?> { total ->
            b.percentBar.postDelayed({
                updatePercentBar(b, entry, total)
            }, 100)
        }
        // The row observes only while it is attached, so rows dropped from their container stop
        // receiving updates.
        b.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                data.observe(viewLifecycleOwner, observer)
            }

            override fun onViewDetachedFromWindow(v: View) {
                data.removeObserver(observer)
            }
        })
        // Rows meant for positive entries hide negative volumes, and other rows hide zero or
        // positive volumes. INVISIBLE keeps the row's space in the list, unlike GONE.
        b.root.visibility = if ((positive && entry.volume < 0) || (!positive && entry.volume >= 0)) View.INVISIBLE else View.VISIBLE
        b.root.tag = entry
        return b.root
    }

    private fun bindSentiment(binding: WidgetSentimentBinding, data: InsiderReport.SentimentSummary?) {
        data?.let {
            // This is the buy share of volume. For example, buy 300 and sell 100 gives 0.75.
            val buyVolume = data.buyVolume / (data.buyVolume + data.sellVolume)
            // Counts are converted to Double before dividing so the share stays fractional.
            val buyTrades = data.numberBuy.toDouble() / (data.numberBuy.toDouble() + data.numberSell)

            // Arrow margins depend on scaleLeft.width, so they are set after a delay rather than
            // during binding.
            binding.root.postDelayed({ updateArrows(binding, buyVolume, buyTrades) }, 100)

            binding.volumeTotalValue.text = getFormattedHtml(
                R.string.dashboard_sentiment_volume_value,
                textFormatter.formatAmount(data.buyVolume, true),
                textFormatter.formatAmount(data.sellVolume, true),
                textFormatter.formatAmount(data.sellVolume + data.buyVolume, true)
            )
            binding.tradesTotalValue.text = getFormattedHtml(
                R.string.dashboard_sentiment_volume_value,
                textFormatter.formatInteger(data.numberBuy),
                textFormatter.formatInteger(data.numberSell),
                textFormatter.formatInteger(data.numberSell + data.numberBuy)
            )

            // Whichever side holds the majority is reported. For example, buyTrades 0.4 selects
            // the sell text with 1.0 − 0.4 = 0.6, and exactly 0.5 counts as buy.
            binding.tradesSummary.text = if (buyTrades >= 0.5) {
                getFormattedHtml(R.string.dashboard_sentiment_summary_trades_buy, textFormatter.formatPercent(buyTrades))
            } else {
                getFormattedHtml(R.string.dashboard_sentiment_summary_trades_sell, textFormatter.formatPercent(1.0 - buyTrades))
            }
            binding.volumeSummary.text = if (buyVolume >= 0.5) {
                getFormattedHtml(R.string.dashboard_sentiment_summary_volume_buy, textFormatter.formatPercent(buyVolume))
            } else {
                getFormattedHtml(R.string.dashboard_sentiment_summary_volume_sell, textFormatter.formatPercent(1.0 - buyVolume))
            }
        }
    }

    private fun updateArrows(binding: WidgetSentimentBinding, buyVolume: Double, buyTrades: Double) {
        // The scale spans twice scaleLeft's width. For example, with width 200 and share 0.75, the
        // margin is 300 px, and a share of 0.5 puts the arrow at scaleLeft's right edge.
        binding.arrowTop.updateMarginStart((binding.scaleLeft.width * 2.0 * buyVolume).toInt())
        binding.arrowBottom.updateMarginStart((binding.scaleLeft.width * 2.0 * buyTrades).toInt())
    }

    private fun bindCompaniesSummary(binding: WidgetTopCompaniesBinding, data: TradeCountAndVolume?) {
        data?.let {
            binding.companiesVolume.text = getFormattedHtml(
                R.string.dashboard_summary_count_and_volume,
                textFormatter.formatInteger(it.totalTrades),
                textFormatter.formatByCountry(it.totalVolume, settings.country.value ?: Country.getDefault(), true)
            )
        }
    }

    private fun bindCompaniesRows(binding: WidgetTopCompaniesBinding, data: List<InsiderTopEntry>) {
        binding.companiesContainer.removeAllViews()
        data.forEach {
            binding.companiesContainer.addView(
                createInsiderRow(binding.companiesContainer, it, viewModel.periodStats, true, colors.textPrimary, colors.buyColor)
            )
        }
    }

    private fun bindInsidersSummary(binding: TopInsidersWidgetBinding, data: TradeCountAndVolume?) {
        data?.let {
            binding.volume.text = getFormattedHtml(
                R.string.dashboard_summary_count_and_volume,
                textFormatter.formatInteger(it.totalTrades),
                textFormatter.formatByCountry(it.totalVolume, settings.country.value ?: Country.getDefault(), true)
            )
        }
    }

    private fun bindInsidersRows(binding: TopInsidersWidgetBinding, data: List<InsiderTopEntry>) {
        binding.container.removeAllViews()
        data.forEach {
            binding.container.addView(
                createInsiderRow(binding.container, it, viewModel.periodStats, true, colors.textPrimary, colors.buyColor)
            )
        }
    }

    private fun bindTopsSentiment(binding: TopsWidgetBinding, data: InsiderReport.SentimentSummary?) {
        data?.let {
            binding.volume.text = getFormattedHtml(
                R.string.dashboard_sentiment_volume_value,
                textFormatter.formatAmount(data.buyVolume, true),
                textFormatter.formatAmount(data.sellVolume, true),
                textFormatter.formatAmount(data.sellVolume + data.buyVolume, true)
            )
        }
    }

    private fun bindTopsRows(binding: TopsWidgetBinding, data: List<InsiderTopEntry>) {
        binding.container.removeAllViews()
        data.forEach {
            binding.container.addView(
                createInsiderRow(binding.container, it, viewModel.buyStats, true, colors.buyColor, colors.buyColor, "+")
            )
        }
    }

    private fun bindFlopsSentiment(binding: WidgetFlopsBinding, data: InsiderReport.SentimentSummary?) {
        data?.let {
            binding.flopsVolume.text = getFormattedHtml(
                R.string.dashboard_sentiment_volume_value,
                textFormatter.formatAmount(data.buyVolume, true),
                textFormatter.formatAmount(data.sellVolume, true),
                textFormatter.formatAmount(data.sellVolume + data.buyVolume, true)
            )
        }
    }

    private fun bindFlopsRows(binding: WidgetFlopsBinding, data: List<InsiderTopEntry>) {
        binding.flopsContainer.removeAllViews()
        data.forEach {
            binding.flopsContainer.addView(
                createInsiderRow(binding.flopsContainer, it, viewModel.sellStats, false, colors.sellColor, colors.sellColor, "-")
            )
        }
    }

    private fun bindActivityChart(activityBinding: WidgetActivityBinding, data: InsiderReport.InsiderActivity?) {
        data?.let {
            activityBinding.activityChart.setActivityData(
                it.entries.sortedBy { it.firstDate },
                viewModel.selectedPeriod.value ?: TimeRange.WEEK
            )
            activityBinding.activityTrades.text = getFormattedHtml(
                R.string.dashboard_summary_count_and_volume,
                textFormatter.formatInteger(it.entries.sumOf { it.totalTrades.toInt() }),
                textFormatter.formatByCountry(
                    it.entries.sumOf { it.totalVolume },
                    settings.country.value ?: Country.getDefault(),
                    true
                )
            )
        }
    }

    private fun updatePercentBar(row: TopInsidersRowBinding, entry: InsiderTopEntry, total: TradeCountAndVolume?) {
        // The width is the entry's share of total volume times the row width. For example, volume
        // −50,000 of a 200,000 total in a 400 px row gives 100 px. A null total divides by 1.0,
        // and the width never drops below 1 px.
        row.percentBar.updateWidth(
            (abs(entry.volume) / (total?.totalVolume ?: 1.0) * row.root.width).toInt().coerceAtLeast(1)
        )
    }

    companion object {
        fun create(): DashboardFragment {
            return DashboardFragment()
        }

        @JvmStatic
        fun onRefreshingStatic(fragment: DashboardFragment, refreshing: Boolean) {
            fragment.binding.swipeRefresh.isRefreshing = refreshing
        }

        @JvmStatic
        fun onUpdateStatusChanged(fragment: DashboardFragment, success: Boolean?) {
            // A null status is ignored. true shows a confirmation, and false shows an indefinite
            // snackbar whose retry calls refreshData(true).
            success?.let {
                if (it) {
                    fragment.showSnackbar(fragment.binding.swipeRefresh, R.string.list_update_success)
                } else {
                    val action = R.string.list_update_error_btn_retry to { fragment.viewModel.refreshData(true) }
                    fragment.showSnackbar(fragment.binding.swipeRefresh, R.string.list_update_error, length = Snackbar.LENGTH_INDEFINITE, action = action)
                }
                // The status is cleared after it is shown, because LiveData redelivers its last
                // value to new observers and would otherwise show the same snackbar again.
                fragment.viewModel.clearUpdateSuccess()
            }
        }

        @JvmStatic
        fun onFlopsSentimentChanged(binding: WidgetFlopsBinding, fragment: DashboardFragment, data: InsiderReport.SentimentSummary?) =
            fragment.bindFlopsSentiment(binding, data)

        @JvmStatic
        fun onFlopsRowsChanged(binding: WidgetFlopsBinding, fragment: DashboardFragment, data: List<InsiderTopEntry>) =
            fragment.bindFlopsRows(binding, data)

        @JvmStatic
        fun onCompaniesSummaryChanged(binding: WidgetTopCompaniesBinding, fragment: DashboardFragment, data: TradeCountAndVolume?) =
            fragment.bindCompaniesSummary(binding, data)

        @JvmStatic
        fun onActivityChanged(binding: WidgetActivityBinding, fragment: DashboardFragment, data: InsiderReport.InsiderActivity?) =
            fragment.bindActivityChart(binding, data)

        @JvmStatic
        fun onSentimentChanged(binding: WidgetSentimentBinding, fragment: DashboardFragment, data: InsiderReport.SentimentSummary?) =
            fragment.bindSentiment(binding, data)

        @JvmStatic
        fun selectTab(fragment: DashboardFragment, tab: TabLayout.Tab) {
            // The tab's position is mapped back to a TimeRange. Setting it triggers the
            // selectedPeriod observer, which updates the title.
            fragment.viewModel.selectedPeriod.value = TimeRange.fromIndex(tab.position)
        }
    }
}
