/*
 * Shows the detail screen for one trade item, a bafinTrade or an edgarFiling carried inside a
 * serialized TradeItemWrapper argument. onViewCreated creates the related-trade adapters, puts the
 * chart child fragment in place, sets up the ViewPager2 pagers that match the wrapper's content
 * and then subscribes to the view model's LiveData. The @JvmStatic forwarders in the companion
 * receive the fragment as a parameter and write data into its binding, adapters and host
 * MainActivity. The options menu shares a screenshot after a storage-permission round trip and
 * toggles favorites for premium users. Premium state also limits how much of the related-trades
 * list is shown.
 */
package app.chart

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.SparseArray
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.selnodor.traderradar.MainActivity
import de.selnodor.traderradar.R
import de.selnodor.traderradar.extensions.showSnackbar
import app.binding.FragmentItemDetailBinding
import app.logging.AppLogger
import app.stockdata.AlphavantageHistory
import app.stockdata.AlphavantageIntraday
import app.stockdata.BafinTrade
import app.stockdata.FilingWithData
import app.stockdata.PremiumState
import app.stockdata.RelatedNews
import app.stockdata.Trade
import app.stockdata.ReporterMapping
import app.stockdata.TradeItemWrapper
import app.terms.BaseActivity
import app.terms.BaseFragment
import app.terms.BaseFragment.NavigationTab
import app.ui.TextFormatter.Currency
import app.ui.support.Refreshable
import app.util.findViewsWithText
import app.util.hasPermissions
import app.tooltip.TooltipType
import app.tooltip.TooltipType.TooltipAnchor
import app.tooltip.TooltipType.TooltipPosition
import java.io.File
import java.io.FileOutputStream
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ItemDetailFragment : BaseFragment(), Refreshable {

    private val binding by viewBinding(FragmentItemDetailBinding::inflate)

    /**
     * Koin resolves the view model lazily on first access, so tradeItemWrapper is read from the
     * arguments only at that point and must already be set.
     */
    private val viewModel: DetailViewModel by viewModel {
        parametersOf(tradeItemWrapper)
    }

    /**
     * The cast fails with an exception if the fragment was not created through newInstance,
     * because a missing argument is null.
     */
    private val tradeItemWrapper: TradeItemWrapper by lazy {
        arguments?.getSerializable(ARG_TRADE_WRAPPER) as TradeItemWrapper
    }

    /**
     * NONE skips locking, so this lazy value must only be read from one thread, here the main
     * thread through navigationTab.
     */
    private val bottomNavItem: NavigationTab by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(ARG_BOTTOM_NAV_ITEM)
            ?: throw IllegalStateException("Argument $ARG_BOTTOM_NAV_ITEM not set!")) as NavigationTab
    }

    private val twoPaneMode: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(ARG_TWO_PANE_MODE)
            ?: throw IllegalStateException("Argument $ARG_TWO_PANE_MODE not set!")) as Boolean
    }

    /**
     * Both adapters are lateinit and are assigned in createAdapters; every later use, such as
     * observeViewModel or pageCount, must run after it.
     */
    private lateinit var tradeAdapter: TradeRelatedAdapter
    private lateinit var filingAdapter: TradeListAdapter

    /** The adapters are created with each view, so they hold the current view lifecycle owner. */
    private fun createAdapters() {
        // When there is no bafinTrade, -1L is passed as the current trade id; the filing adapter
        // likewise gets "-1" when there is no filing id.
        tradeAdapter = TradeRelatedAdapter(viewLifecycleOwner, tradeItemWrapper.bafinTrade?.tradeId ?: -1L, colors)
        filingAdapter = TradeListAdapter(settings, viewLifecycleOwner, tradeItemWrapper.edgarFiling?.filing?.id
            ?: "-1", colors)
    }

    private val tabType = TooltipAnchor.DETAILS

    override val navigationTab by lazy { bottomNavItem }

    private val homeAsUpEnabled by lazy { !twoPaneMode }

    private val bottomSheetVisible = true

    /**
     * The three chart and news observers are always registered. The related-trade source depends
     * on the wrapper: if both a bafinTrade and an edgarFiling were present, the filing adapter
     * would replace the trade adapter, because it is assigned second.
     */
    private fun observeViewModel() {
        viewModel.chartHistory.observe(viewLifecycleOwner, TradeObserver(this))
        viewModel.chartIntraday.observe(viewLifecycleOwner, CompanyObserver(this))
        viewModel.news.observe(viewLifecycleOwner, ValueObserver(this))

        if (tradeItemWrapper.bafinTrade != null) {
            binding.relatedTradesContainer.adapter = tradeAdapter
            viewModel.bafinTrades.observe(viewLifecycleOwner, TradeListObserver(this))
        }
        if (tradeItemWrapper.edgarFiling != null) {
            binding.relatedTradesContainer.adapter = filingAdapter
            viewModel.edgarTrades.observe(viewLifecycleOwner, ListObserver2(this))
        }
    }

    /**
     * offscreenPageLimit 5 keeps every page of the four-page trade pager alive, so switching tabs
     * does not recreate their fragments.
     */
    private fun setupTradePager() {
        binding.tradePager.offscreenPageLimit = 5
        tradeItemWrapper.bafinTrade?.let { initialTrade ->
            binding.tradePager.adapter = SingleTradePagerAdapter(this, initialTrade)
            TabLayoutMediator(binding.tradeTabs, binding.tradePager, TabSelectedBinder(this)).attach()
            // The secondary tabs only indicate the current page
            TabLayoutMediator(binding.tradeTabsSecondary, binding.tradePager, TabSelectListenerC.INSTANCE).attach()
        }
        if (tradeItemWrapper.edgarFiling != null) {
            binding.tradePager.adapter = DefaultPagerAdapter(this)
            TabLayoutMediator(binding.tradeTabs, binding.tradePager, TabSelectListener(this)).attach()
            TabLayoutMediator(binding.tradeTabsSecondary, binding.tradePager, TabSelectListenerB.INSTANCE).attach()
        }
    }

    /**
     * The titles follow the page order of SingleTradePagerAdapter: 0 trade info, 1 chart
     * indicators, 2 fundamentals, 3 company profile. Any other position gets an empty title.
     */
    fun configureTradeTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when(position){
            0 -> getString(R.string.item_detail_header_trade_info)
            1 -> getString(R.string.item_detail_header_chart_facts)
            2 -> getString(R.string.item_detail_header_fundamentals)
            3 -> getString(R.string.item_detail_header_company_info)
            else -> ""
        }
    }
    /**
     * The titles follow the page order of DefaultPagerAdapter, which has no trade-info page, so
     * chart facts start at position 0.
     */
    fun configureFilingTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when(position){
            0 -> getString(R.string.item_detail_header_chart_facts)
            1 -> getString(R.string.item_detail_header_fundamentals)
            2 -> getString(R.string.item_detail_header_company_info)
            else -> ""
        }
    }

    private fun setupReportersPager() {
        // Inside run, this is the edgarFiling. The return in the elvis exits the whole method,
        // because run is inline, so the pager stays hidden when reporters is null.
        tradeItemWrapper.edgarFiling?.run {
            val reporters = reporters ?: return
            binding.reportersPager.offscreenPageLimit = 3
            binding.reportersPager.adapter = ReportersPagerAdapter(this@ItemDetailFragment, reporters)
            TabLayoutMediator(binding.reportersTabs, binding.reportersPager, TabSelectListenerA.INSTANCE).attach()

            binding.reportersPager.visibility = View.VISIBLE
            binding.reportersHeader.visibility = View.VISIBLE
            // The tab strip only helps when there is something to switch between, so it is hidden
            // for zero or one reporter.
            binding.reportersTabs.visibility = if (reporters.size <= 1) View.GONE else View.VISIBLE
        }
    }

    private fun setupEdgarPager() {
        tradeItemWrapper.edgarFiling?.run {
            binding.edgarPager.offscreenPageLimit = 3
            binding.edgarPager.adapter = EdgarTradeInfoPagerAdapter(this@ItemDetailFragment, trades)
            TabLayoutMediator(binding.edgarTabs, binding.edgarPager, TabSelectListenerD.INSTANCE).attach()

            binding.edgarPager.visibility = View.VISIBLE
            binding.edgarHeader.visibility = View.VISIBLE

            if (!filing.remarks.isNullOrBlank()) {
                binding.edgarHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_outline_info_24, 0)
                // The info icon and the click handler for the remarks are added only when the
                // filing has non-blank remarks. The listener receives both the fragment and the
                // filing.
                binding.edgarHeader.setOnClickListener(TradeClickListener2(this@ItemDetailFragment, this))
            }
            // The tabs are hidden for a single trade; in that case the adapter's offset is 0 and
            // the pager holds exactly one page.
            binding.edgarTabs.visibility = if (trades.size<=1) View.GONE else View.VISIBLE

            binding.edgarPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    (binding.edgarPager.adapter as EdgarTradeInfoPagerAdapter).refreshFragment(position)
                }
            })

            // For a form value X this yields " Form X", 7 characters; with no form it is empty,
            // and both spans below become zero-length.
            val form = filing.form?.let { suffix -> " Form $suffix" } ?: ""

            getString(R.string.item_detail_header_trade_summary_edgar, form).run {
                val spanned = SpannableString(this)
                // Both spans cover the last form.length characters. That matches the form text
                // only while the formatted header string ends with its argument.
                spanned.setSpan(TextAppearanceSpan(requireContext(), R.style.TextAppearance_AppCompat_Caption),
                        spanned.length - form.length, spanned.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val sellColor = colors.sellColor
                spanned.setSpan(ForegroundColorSpan(
                        sellColor), spanned.length - form.length, spanned.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.edgarHeader.text = spanned
            }
        }
    }

    private fun setupChartAndLayout() {
        binding.includeStockOverview.overview.bind(tradeItemWrapper)
        binding.includeStockOverview.stockOverviewBtnFullscreen.setOnClickListener(ButtonClickListener(this))
        binding.scrollView.setOnScrollChangeListener(ScrollChangeListener(this))

        // The chart fragment is replaced under a fixed tag, so a recreated view swaps the fragment
        // instead of stacking a second one; commit applies asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.item_detail_chart_container,
                ChartWithTabsFragment.newInstance(tradeItemWrapper), "ChartWithTabsFragment")
            .commit()
        setupTradePager()
        setupEdgarPager()
        setupReportersPager()
        // Stock trades size the chart to its content and hide the secondary indicator and the
        // fullscreen button. The overview is hidden when no ticker is known.
        if (tradeItemWrapper.isDerivative) {
            binding.chartContainer.layoutParams = (binding.chartContainer.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT })
            binding.tradeTabsSecondary.visibility = View.GONE
            binding.includeStockOverview.overview.visibility = if (tradeItemWrapper.ticker.isBlank()) View.GONE else View.VISIBLE
            binding.includeStockOverview.stockOverviewBtnFullscreen.visibility = View.GONE
        }
    }

    /**
     * Without permission, this only starts the request and returns; the screenshot is retried from
     * onRequestPermissionsResult.
     */
    private fun captureScreenshot(): Boolean {
        if (requestStoragePermission()) {
            val v1: View = requireActivity().window.decorView.findViewById(R.id.activity_root_view)
            // The drawing cache is enabled only long enough to copy the root view into a bitmap of
            // its current width and height.
            v1.isDrawingCacheEnabled = true

            val bitmap = Bitmap.createBitmap(v1.drawingCache, 0, 0, v1.width, v1.height)
            v1.isDrawingCacheEnabled = false
            // The millisecond timestamp gives each screenshot its own file name in the Screenshots
            // folder under external storage.
            val imageName = "trader_radar_screenshot_${System.currentTimeMillis()}.png"
            val baseDir = Environment.getExternalStorageDirectory().absolutePath + "/Screenshots"
            if (!File(baseDir).exists()) {
                File(baseDir).mkdirs()
            }
            val imageFile = File(baseDir, imageName)

            try {
                FileOutputStream(imageFile).use { outputStream ->
                    val quality = 90
                    // PNG is lossless, so Android ignores the quality value here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
                    outputStream.flush()
                }
                // Sharing ends the method on success; a write or share failure is logged and falls
                // through to the error dialog below.
                navigator.shareImage(activity as BaseActivity, file = imageFile)
                return true
            } catch (e: Exception) {
                AppLogger.error(e)
            }
            navigator.showConfirmDialog(this, R.string.error_share_image_title, R.string.error_share_image_msg)
        }
        return true
    }

    private fun toggleFavorite(): Boolean {
        // The favorite key is the pair of region and ticker from the wrapper.
        settings.toggleFavorite(tradeItemWrapper.region, tradeItemWrapper.ticker)

        view?.let {
            // The snackbar text is chosen from viewModel.isFavorite read after the toggle, so it
            // describes the new state.
            val resId = if (viewModel.isFavorite) R.string.favorites_toast_added else R.string.favorites_toast_removed
            showSnackbar(it, resId)
        }

        // Invalidating the menu makes onPrepareOptionsMenu run again, which swaps the heart icon
        // and title to match.
        requireActivity().invalidateOptionsMenu()
        return true
    }

    /**
     * Counts the items of whichever adapter observeViewModel attached for this wrapper.
     */
    private val pageCount: Int
        get() = if (tradeItemWrapper.edgarFiling != null) filingAdapter.itemCount else tradeAdapter.itemCount

    /**
     * Premium users get the full-height list with no overlay. Non-premium users with 2 or more
     * items get the fixed non-premium height plus the premium overlay. With 0 or 1 item, the list
     * is full height with no overlay. Example: non-premium and 3 related trades gives a clipped
     * list with the overlay shown.
     */
    private fun updateRelatedTradesLayout() {
        settings.isPremium().let { isPremiumMode ->
            binding.relatedTradesContainer.layoutParams = (binding.relatedTradesContainer.layoutParams.apply {
                height = when {
                    isPremiumMode -> ViewGroup.LayoutParams.MATCH_PARENT
                    pageCount >= 2 -> resources.getDimension(R.dimen.non_premium_related_trades_height).toInt()
                    else -> ViewGroup.LayoutParams.MATCH_PARENT
                }
            })
            binding.premiumOverlayRelatedTrades.root.visibility = if (!isPremiumMode && pageCount >= 2) View.VISIBLE else View.GONE
        }
    }

    fun setStockPrice(currency: Currency, firstClose: Double?, lastClose: Double?) {
        binding.includeStockOverview.overview.setPrice(currency, firstClose, lastClose)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is inflated only if neither action is already present, which prevents duplicate
        // share and favorite items when the menu is rebuilt.
        if (menu.findItem(R.id.action_share) == null && menu.findItem(R.id.action_toggle_favorite) == null) {
            inflater.inflate(R.menu.item_detail, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_share -> {
            // Using the action clears the pending share tooltip, and the handler returns
            // captureScreenshot's result.
            settings.setPendingNavigation(TooltipType.SHARE, false)
            captureScreenshot()
        }

        R.id.action_toggle_favorite -> {
            // Non-premium users get the premium dialog instead of a toggle; both branches consume
            // the click.
            if (settings.isPremium()) {
                settings.setPendingNavigation(TooltipType.TOGGLE_FAVORITE, false)
                toggleFavorite()
            } else {
                navigator.showPremiumDialog(activity as MainActivity)
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Favorites may have changed on another screen, so they are reloaded each time the
        // fragment resumes.
        viewModel.refreshFavorites()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // findItem can return null before the menu is inflated, hence the let.
        menu.findItem(R.id.action_toggle_favorite)?.let { menuItem ->
            if (viewModel.isFavorite) {
                menuItem.setIcon(R.drawable.ic_favorite_on_white_24)
                menuItem.setTitle(R.string.action_remove_from_favorites)
            } else {
                menuItem.setIcon(R.drawable.ic_favorite_off_white_24)
                menuItem.setTitle(R.string.action_add_to_favorites)
            }
        }
    }

    private fun requestStoragePermission(): Boolean {
        // Returns true only when both storage permissions are already granted. If the system
        // recommends a rationale, the request is made only after the user confirms the dialog;
        // otherwise it is made directly.
        if (!hasPermissions(this, *storagePermissions)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                navigator.showConfirmDialog(this,
                    titleId = R.string.permission_rationale_title,
                    messageId = R.string.permission_file_rationale_msg) { requestPermissions(permissions(), REQ_CODE_FILE_PERMISSION) }
            } else {
                requestPermissions(storagePermissions, REQ_CODE_FILE_PERMISSION)
            }
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Other request codes are ignored. On denial, confirming the rationale dialog calls
        // captureScreenshot again, which asks for the permissions once more.
        if (requestCode == REQ_CODE_FILE_PERMISSION) {
            if (hasPermissions(this, *storagePermissions)) {
                captureScreenshot()
            } else navigator.showConfirmDialog(
                this,
                titleId = R.string.permission_rationale_title,
                messageId = R.string.permission_file_rationale_msg
            ) { captureScreenshot() }
            return
        }
    }

    override fun onStart() {
        super.onStart()
        // In two-pane mode the host owns the toolbar title, so the issuer name is set only in
        // single-pane mode.
        if (!twoPaneMode) {
            setTitle(tradeItemWrapper.issuerName)
            setSubtitle("")
        }
        // News is requested again on every start, in the language given by the resource string.
        viewModel.loadNews(lang = getString(R.string.news_request_lang))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the adapters must exist before setupChartAndLayout and
        // observeViewModel use them.
        createAdapters()
        setupChartAndLayout()
        observeViewModel()
        binding.root.postDelayed(ViewRunnable(this), 20L)
        // A change in premium state updates the related-trades height and overlay through the
        // observer.
        settings.getPremiumState().observe(viewLifecycleOwner, ProfileObserver(this))
    }

    override fun showTooltip(tooltip: TooltipType) {
        super.showTooltip(tooltip)
        when (tooltip) {
            TooltipType.CHART_INTERACTION,
            TooltipType.CHART_DOTS -> {
                // The chart anchor is looked up only for non-derivatives; if the chart view is not
                // laid out yet, no tooltip is shown.
                if (!tradeItemWrapper.isDerivative) {
                    val anchor = (binding.chartContainer.findViewById<View>(R.id.item_chart) ?: return)
                    tooltipManager.show(anchor, viewLifecycleOwner, tooltip, TooltipPosition.CENTER)
                }
            }

            TooltipType.SHARE -> {
                // The share action is found in the toolbar by its title text; the tooltip is
                // skipped when no such view exists.
                val it = (requireActivity().findViewById<View>(R.id.toolbar)
                        .findViewsWithText(getString(R.string.action_share)).firstOrNull() ?: return)
                tooltipManager.show(it, viewLifecycleOwner, tooltip, TooltipPosition.BELOW)
            }

            TooltipType.TOGGLE_FAVORITE -> {
                // The favorite action's title depends on the current state, so both the add and
                // the remove titles are searched. The return after the add lookup only leaves the
                // method when no remove item is found.
                val toolbar = requireActivity().findViewById<View>(R.id.toolbar)
                val itemAdd = toolbar.findViewsWithText(getString(R.string.action_add_to_favorites)).firstOrNull()
                itemAdd?.let {
                    tooltipManager.show(itemAdd, viewLifecycleOwner, tooltip, TooltipPosition.BELOW)
                }
                val itemRemove = (requireActivity()
                        .findViewById<View>(R.id.toolbar)
                        .findViewsWithText(getString(R.string.action_remove_from_favorites)).firstOrNull() ?: return)
                tooltipManager.show(itemRemove, viewLifecycleOwner, tooltip, TooltipPosition.BELOW)
            }

            TooltipType.FULLSCREEN -> {
                val anchor = binding.includeStockOverview.stockOverviewBtnFullscreen
                tooltipManager.show(anchor, viewLifecycleOwner, tooltip, TooltipPosition.BELOW)
            }

            // Nothing is shown here directly; the tooltip is passed to the adapter in use,
            // matching the choice made in observeViewModel.
            TooltipType.RELATED_TRADES -> {
                if (tradeItemWrapper.bafinTrade != null) {
                    tradeAdapter.setRelatedSheet(TooltipType.RELATED_TRADES)
                }
                if (tradeItemWrapper.edgarFiling != null) {
                    filingAdapter.setListMode(TooltipType.RELATED_TRADES)
                }
            }

            else -> {}
        }
    }

    override val tooltipTarget get() = tabType

    override val isHomeAsUpEnabled get() = homeAsUpEnabled

    override val isBottomSheetVisible get() = bottomSheetVisible
    override fun refresh() {
        // Scrolls back to the top and asks MainActivity to show its main content, for example when
        // the current tab is selected again.
        binding.scrollView.smoothScrollTo(0, 0)
        (activity as MainActivity).showMainContent()
    }



    /**
     * Derivatives get a single page, which falls to the else branch and shows only the trade info
     * for the initial trade.
     */
    private inner class SingleTradePagerAdapter(
        fragment: Fragment,
        private val trade: BafinTrade
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = if (tradeItemWrapper.isDerivative) 1 else 4
        override fun createFragment(position: Int): Fragment =
            when (position) {
                1 -> {
                        ChartIndicatorsFragment.Companion.newInstance(tradeItemWrapper)
                }
                2 -> {
                    FundamentalsFragment.Factory.newInstance(tradeItemWrapper)
                }
                3 -> {
                    CompanyProfileFragment.Companion.create(tradeItemWrapper)
                }
                else -> TradeInfoFragment.Companion.newInstance(trade.tradeId)

            }
    }

    /**
     * Used for filings: a single page for derivatives, which is the chart indicators page from the
     * else branch.
     */
    private inner class DefaultPagerAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = if (tradeItemWrapper.isDerivative) 1 else 3
        override fun createFragment(position: Int): Fragment =
            when (position) {
                1 -> {
                    FundamentalsFragment.Factory.newInstance(tradeItemWrapper)
                }
                2 -> {
                    CompanyProfileFragment.Companion.create(tradeItemWrapper)
                }
                else -> ChartIndicatorsFragment.Companion.newInstance(tradeItemWrapper)

            }
    }

    private inner class EdgarTradeInfoPagerAdapter(
        fragment: Fragment,
        private val trades: List<Trade>
    ) : FragmentStateAdapter(fragment) {
        /**
         * Records each created fragment by position so refreshFragment can reach it later.
         */
        private val fragments = SparseArray<Fragment>()
        // With more than one trade, the first page shows a summary
        private val offset: Int = if (trades.size > 1) 1 else 0

        /**
         * Example: 3 trades gives offset 1 and 4 pages, and page 2 shows trades[1]; a single trade
         * gives offset 0 and one page with trades[0].
         */
        override fun getItemCount(): Int = trades.size + offset
        override fun createFragment(position: Int): Fragment {
            return if (offset == 1 && position == 0) {
                EdgarTradeSummaryFragment.newInstance(
                    tradeItemWrapper.edgarFiling ?: error("Tried to use EDGAR UI without filing")
                )
            } else {
                TradeInfoFragment2.newInstance(trades[position - offset])
            }.also {
                fragments.put(position, it)
            }
        }

        fun refreshFragment(position: Int) {
           (fragments[position] as? TradeInfoFragment2)?.scheduleFootnotes()
        }
    }

    private inner class ReportersPagerAdapter(
        fragment: Fragment,
        private val reporters: List<ReporterMapping>
    ) : FragmentStateAdapter(fragment) {
        /**
         * Makes one page per reporter, in list order.
         */
        override fun getItemCount(): Int = reporters.size
        override fun createFragment(position: Int): Fragment {
            return EdgarReporterInfoFragment.Companion.create(reporters[position])
        }
    }

    companion object {
        private const val ARG_TRADE_WRAPPER = "ARG_TRADE_WRAPPER"
        private const val ARG_TWO_PANE_MODE = "ARG_TWO_PANE_MODE"
        private const val ARG_BOTTOM_NAV_ITEM = "ARG_BOTTOM_NAV_ITEM"
        /**
         * The request code only has to match between requestPermissions and
         * onRequestPermissionsResult.
         */
        private const val REQ_CODE_FILE_PERMISSION = 4787
        private val storagePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        /**
         * All three values are stored as arguments, so they survive fragment recreation and are
         * read back by the lazy properties.
         */
        fun newInstance(tradeItemWrapper: TradeItemWrapper, bottomNavItem: NavigationTab, twoPaneMode: Boolean): ItemDetailFragment {
            return ItemDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TRADE_WRAPPER, tradeItemWrapper)
                    putBoolean(ARG_TWO_PANE_MODE, twoPaneMode)
                    putSerializable(ARG_BOTTOM_NAV_ITEM, bottomNavItem)
                }
            }
        }

        /**
         * Returns the same array used by requestStoragePermission, for the request made after the
         * rationale dialog.
         */
        fun permissions() = storagePermissions

        @JvmStatic
        fun onQuoteUpdatedForwarder(fragment: ItemDetailFragment, stock: AlphavantageHistory?) = with(fragment) {
            if (stock != null) {
                binding.includeStockOverview.overview.updatePrice(tradeItemWrapper, stock.chartData)
                // For BaFin trades the symbol comes from the loaded stock; otherwise the wrapper's
                // exchange ticker is used, the key the detail pages read the profile by.
                if (tradeItemWrapper.bafinTrade != null) {
                    viewModel.loadStockProfileFor(stock.tickerSymbol)
                } else {
                    viewModel.loadStockProfileFor(tradeItemWrapper.exchangeTicker)
                }
                binding.includeStockOverview.overview.updateSymbol(tradeItemWrapper, stock.tickerSymbolWithMarket)
            }
        }

        @JvmStatic
        fun onChartUpdatedForwarder(fragment: ItemDetailFragment, quote: AlphavantageIntraday?) {
            if (quote != null) {
                fragment.binding.includeStockOverview.overview.updatePrice(fragment.tradeItemWrapper, quote.chartData)
            }
        }

        @JvmStatic
        fun applyTradesForwarder(fragment: ItemDetailFragment, news: RelatedNews?) {
            // A null result clears the news list, and the bottom sheet is shown only when at least
            // one news item exists.
            val mainActivity = fragment.activity as MainActivity
            mainActivity.setNews(news?.news ?: emptyList())
            mainActivity.setBottomSheetVisible(!news?.news.isNullOrEmpty())
        }

        @JvmStatic
        fun showRelatedTradesForwarder(fragment: ItemDetailFragment, trades: List<BafinTrade>) = with(fragment) {
            // The header shows the trade count and the issuer name. The layout is recalculated
            // because pageCount depends on the new list.
            tradeAdapter.setTrades(trades)
            binding.relatedTradesHeader.text = getString(R.string.item_detail_header_related,
                trades.size, tradeItemWrapper.issuerName)
            updateRelatedTradesLayout()
        }

        @JvmStatic
        fun showFilingTradesForwarder(fragment: ItemDetailFragment, trades: List<FilingWithData>) = with(fragment) {
            // Mirrors showRelatedTradesForwarder for the filing adapter.
            filingAdapter.setTrades(trades)
            binding.relatedTradesHeader.text = getString(R.string.item_detail_header_related,
                trades.size, tradeItemWrapper.issuerName)
            updateRelatedTradesLayout()
        }

        @JvmStatic
        fun onViewFilingClickedForwarder(fragment: ItemDetailFragment, filingWithData: FilingWithData, view: View) {
            // The view argument is unused; only the filing's remarks are shown.
            fragment.navigator.showRemarks(fragment, filingWithData.filing.remarks)
        }

        @JvmStatic
        fun onTradeInfoClickedForwarder(fragment: ItemDetailFragment, view: View) {
            // Opens the fullscreen chart for this fragment's wrapper.
            fragment.navigator.openFullScreenChart(fragment, fragment.tradeItemWrapper)
        }

        @JvmStatic
        fun onScrollChangedForwarder(fragment: ItemDetailFragment, view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            (fragment.activity as MainActivity).setDrawerOpen(scrollY > fragment.binding.scrollView.height)
        }

        @JvmStatic
        fun scrollToTopForwarder(fragment: ItemDetailFragment) {
            // Same scroll as refresh, without showing the main content.
            fragment.binding.scrollView.smoothScrollTo(0, 0)
        }

        @JvmStatic
        fun onRelatedTradesChangedForwarder(fragment: ItemDetailFragment, state: PremiumState?) = fragment.updateRelatedTradesLayout()
    }
}
