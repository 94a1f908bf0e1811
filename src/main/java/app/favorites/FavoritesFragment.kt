/*
 * Hosts a two-page favorites screen, with companies on page 0 and trades on page 1, plus a toolbar
 * search whose debounced text is stored in viewModel.message as the filter. Tab choice is kept in
 * settings.favoritesTab, so it is restored on return and forced to page 1 after a FAVORITES
 * deeplink. Tooltip requests are either shown on the toolbar or posted with a delay for the page
 * fragments. Companion functions take the fragment as an explicit argument and call its private
 * members, so separate listener and task objects can reach into it.
 */
package app.favorites

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import de.selnodor.traderradar.MainActivity
import de.selnodor.traderradar.R
import app.binding.FavoritesBinding
import app.notifications.JumpTarget
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.stockdata.FavoritesEntry
import app.stockdata.PremiumState
import app.stockdata.TradeItemWrapper
import app.stockdata.UnifiedTradeListWrapper
import app.terms.BaseFragment
import timber.log.Timber
import app.tooltip.TooltipType
import app.navigation.BackPressHandler
import app.ui.SafeRunner
import app.util.findViewsWithText
import app.util.hideKeyboard
import favorites.FavoritesViewModel

class FavoritesFragment: BaseFragment(), BackPressHandler {

    val viewModel: FavoritesViewModel by viewModel()

    private val binding by viewBinding(FavoritesBinding::inflate)

    /**
     * Null until onCreateOptionsMenu inflates the menu; every use goes through ?., so calls made
     * before that do nothing.
     */
    private var searchView: SearchView? = null

    override val navigationTab = BaseFragment.NavigationTab.FAVORITES
    override val tooltipTarget = TooltipType.TooltipAnchor.FAVORITES

    /**
     * Kept as one instance so removeCallbacks in scheduleSearch can cancel the exact runnable that
     * was posted before.
     */
    private val searchRunnable = ViewRefreshTask(this)

    /**
     * For example, "ab" stores "" and "abc" is stored unchanged; setupSearchView and
     * callRestoreSearchQuery read this value back later.
     */
    private fun updateSearchQuery(query: String) {
        // Queries shorter than three characters clear the filter
        viewModel.message.value = if (query.length < 3) "" else query
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.favorites, menu)
        // The action view belongs to the freshly inflated menu, so listeners must be wired again
        // on every inflation, which setupSearchView does.
        searchView = menu.findItem(R.id.menu_item_search)?.actionView as SearchView
        setupSearchView()
    }

    private fun setupSearchView() {
        searchView?.apply {
            queryHint = getString(R.string.favorites_query_hint)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return scheduleSearch(true)
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    return scheduleSearch()
                }
            })
            setOnSearchClickListener(ButtonClickListener(this@FavoritesFragment))
        }
        // A non-blank query left in the view model is put back into the box without submitting
        // (false), and a follow-up task is posted 200 ms later.
        val savedQuery = viewModel.message.value
        if (savedQuery != null && !savedQuery.isBlank()) {
            searchView?.setQuery(savedQuery, false)
            binding.root.postDelayed(ViewReloadTask(this), 200)
        }
    }

    /**
     * Each keystroke cancels the pending run and reposts it 300 ms out, so typing "a", "ab", "abc"
     * quickly triggers one run after the last key. Submit also hides the keyboard, and returning
     * true marks the event handled.
     */
    private fun scheduleSearch(clearAndCollapse: Boolean = false): Boolean {
        binding.root.removeCallbacks(searchRunnable)
        binding.root.postDelayed(searchRunnable, 300)
        if (clearAndCollapse) {
            activity?.let(::hideKeyboard)
        }
        return true
    }

    /**
     * Back is consumed twice before leaving: first an expanded search collapses, then a page other
     * than 0 jumps to page 0. Only on page 0 with search collapsed does it return false to let the
     * caller handle back.
     */
    override fun onBackPressed(): Boolean {
        return if (searchView?.isIconified == false) {
            searchView?.isIconified = true
            searchView?.isIconified = true
            true
        } else if (binding.tabs.selectedTabPosition == 0) {
            false
        } else {
            binding.tabs.selectTab(binding.tabs.getTabAt(0))
            true
        }
    }

    override fun showTooltip(tooltip: TooltipType) {
        super.showTooltip(tooltip)
        // Trade-related tooltips and LONG_CLICK_COMPANY are deferred 500 ms through posted tasks;
        // any other type gets only the base handling.
        when (tooltip) {
            TooltipType.SHOW_MORE,
            TooltipType.SHOW_SUMMARY,
            TooltipType.LONG_CLICK_TRADE -> binding.root.postDelayed(HistoryReloadTask(this, tooltip), 500)
            TooltipType.ADD_COMPANY -> {
                val mainActivity = requireActivity()
                // The toolbar button is located by its visible label text; with no match,
                // firstOrNull yields null and no tooltip is shown.
                val actionButton = mainActivity.findViewById<View>(R.id.toolbar).findViewsWithText(getString(R.string.action_add_company)).firstOrNull()
                actionButton?.let {
                    tooltipManager.show(it, viewLifecycleOwner, tooltip, TooltipType.TooltipPosition.BELOW)
                }
            }
            TooltipType.LONG_CLICK_COMPANY -> binding.root.postDelayed(HistoryLoadTask(this, tooltip), 500)
            else -> {}
        }
    }

    private fun updatePremiumOverlay() {
        // Reloads data whenever premium state changes; the overlay is hidden for premium users and
        // shown otherwise.
        viewModel.refreshData(false)
        viewModel.forceRefresh()
        val overlay = binding.premiumOverlay.root
        overlay.visibility = if (settings.isPremium) View.GONE else View.VISIBLE

        if (settings.isPremium) {
            // Premium users without a Firebase user are signed in anonymously, and the completion
            // goes to TradeEventHandler.INSTANCE.
            if (Firebase.auth.currentUser == null) {
                Firebase.auth.signInAnonymously().addOnCompleteListener(TradeEventHandler.INSTANCE)
            }
        }

        // onPrepareOptionsMenu depends on isPremium, so the menu is rebuilt to update search
        // visibility.
        activity?.invalidateOptionsMenu()
    }

    private fun configureTabTitle(tab: TabLayout.Tab, position: Int) {
        // Only positions 0 and 1 exist; any other index gets an empty title.
        tab.text = when(position) {
            0 -> getString(R.string.favorites_tab1)
            1 -> getString(R.string.favorites_tab2)
            else -> ""
        }
    }

    private inner class FavoritesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment {
            // Page count 2 matches configureTabTitle; any position other than 0 produces the
            // trades page.
            return if (position == 0) FavoritesCompaniesFragment.newInstance() else FavoritesTradesFragment.newInstance()
        }
    }

    private fun applySearchQuery(query: String) {
        // Blank text is ignored; otherwise the search expands, takes the query without submitting,
        // and the keyboard is hidden.
        if (!query.isBlank()) {
            searchView?.isIconified = false
            searchView?.isIconified = false
            searchView?.setQuery(query, false)
            activity?.let(::hideKeyboard)
        }
    }

    private fun setupViewPager() {

        if ((activity as MainActivity).deeplink === JumpTarget.FAVORITES) {
            // Opened via deeplink: store the second tab as the selected one
            settings.favoritesTab = 1
        }
        // Keeps both page fragments created; the tooltip helpers look them up in
        // childFragmentManager and do nothing if one is absent.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = FavoritesPagerAdapter(this)
        TabLayoutMediator(binding.tabs, binding.viewPager, TabSelectedListener(this)).attach()

        // The stored tab drives pager, tab strip and search visibility together; setCurrentItem
        // with false skips the scroll animation.
        searchView?.visibility = if (settings.favoritesTab == 1) View.VISIBLE else View.GONE
        binding.viewPager.setCurrentItem(settings.favoritesTab, false)
        binding.tabs.selectTab(binding.tabs.getTabAt(settings.favoritesTab))

        // Leaving for page 0 collapses search; every page change is persisted and the menu is
        // rebuilt so search visibility follows the tab.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    searchView?.isIconified = true
                    searchView?.isIconified = true
                }
                settings.favoritesTab = position
                activity?.invalidateOptionsMenu()
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Options menu is enabled before the pager is set up, and observers are attached last.
        setHasOptionsMenu(true)

        setupViewPager()

        observeViewModel()
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // rather than the fragment.
        viewModel.edgarUpdateEnabled.observe(viewLifecycleOwner, ViewModelBooleanObserver(this))

        viewModel.messageSubtitle.observe(viewLifecycleOwner, ViewModelStringObserver(this))

        settings.premiumState.observe(viewLifecycleOwner, ViewModelEntryObserver(this))
    }

    override fun onResume() {
        super.onResume()
        setTitle(getString(R.string.favorites_title))
        setSubtitle("")

        (activity as MainActivity).setToolbarLangVisible(false)

        // While the deeplink stays FAVORITES, each resume moves to page 1 if needed, wrapped by
        // SafeRunner.runSafely.
        if ((activity as MainActivity).deeplink === JumpTarget.FAVORITES && binding.viewPager.currentItem != 1) {
            SafeRunner.runSafely {
                binding.viewPager.setCurrentItem(1, false)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Search is offered only to premium users, and only when both the tab strip and the pager
        // are on index 1.
        menu.findItem(R.id.menu_item_search)?.isVisible = settings.isPremium && binding.tabs.selectedTabPosition == 1 && binding.viewPager.currentItem == 1
    }

    override fun onPause() {
        super.onPause()
        viewModel.forceRefresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Premium users get ADD_COMPANY recorded as pending navigation before the info screen
        // opens; others get the premium dialog. Both paths consume the click.
        if (item.itemId == R.id.action_add_company) {
            if (settings.isPremium) {
                settings.setPendingNavigation(TooltipType.ADD_COMPANY, false)
                navigator.openInfoScreen(activity as MainActivity)
            } else {
                navigator.showPremiumDialog(activity as MainActivity)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun showTradeList(tradeListWrapper: UnifiedTradeListWrapper) {
        // Only the first BaFin trade is passed on, and it is null when the list is null or empty;
        // it is paired with the EDGAR filing.
        navigator.showItemDetail(this, TradeItemWrapper(tradeListWrapper.bafinTrades?.firstOrNull(), tradeListWrapper.edgarFiling), BaseFragment.NavigationTab.FAVORITES, isTwoPane)
    }

    fun selectFavoriteEntry(favoritesEntry: FavoritesEntry) {
        // Writes the issuer name directly, bypassing the three-character rule in
        // updateSearchQuery, so even a two-letter name becomes the filter.
        viewModel.message.setValue(favoritesEntry.issuerName)
        binding.tabs.selectTab(binding.tabs.getTabAt(1))
    }

    companion object Factory {
        fun create(): FavoritesFragment = FavoritesFragment()

        // Applies the current search text once the debounce delay has passed
        @JvmStatic fun callSyncSearchQuery(owner: FavoritesFragment) {
            owner.updateSearchQuery(owner.searchView?.query?.toString() ?: "")
        }

        @JvmStatic fun callRestoreSearchQuery(owner: FavoritesFragment, view: View) {
            // Copies the stored filter back into the box without submitting it.
            owner.searchView?.setQuery(owner.viewModel.message.value, false)
        }

        @JvmStatic fun callClearSearchIconified(owner: FavoritesFragment) {
            owner.searchView?.isIconified = false
            owner.searchView?.isIconified = false
            owner.activity?.let(::hideKeyboard)
        }

        @JvmStatic fun callShowSecondTabTooltip(owner: FavoritesFragment, tooltip: TooltipType) {
            SafeRunner.runSafely {
                // Picks the first child fragment of that type; if none exists yet, nothing is
                // shown.
                val fragment = owner.childFragmentManager.fragments.firstOrNull { it is FavoritesTradesFragment }
                if (fragment != null) {
                    (fragment as FavoritesTradesFragment).showTooltip(tooltip)
                }
            }
        }

        @JvmStatic fun callShowFirstTabTooltip(owner: FavoritesFragment, tooltip: TooltipType) {
            SafeRunner.runSafely {
                val fragment = owner.childFragmentManager.fragments.firstOrNull { it is FavoritesCompaniesFragment }
                if (fragment != null) {
                    (fragment as FavoritesCompaniesFragment).showTooltip(tooltip)
                }
            }
        }

        @JvmStatic fun callLogLoginResult(result: Task<AuthResult>) {
            // Only success is logged, with the user ID; a failed sign-in produces no log here.
            if (result.isSuccessful) {
                Timber.d("Logged in with user ID ${result.result.user?.uid}")
            }
        }

        @JvmStatic fun callConfigureTabTitle(owner: FavoritesFragment, tab: TabLayout.Tab, position: Int) =
            owner.configureTabTitle(tab, position)

        @JvmStatic fun callUpdateMainActivityState(owner: FavoritesFragment, enabled: Boolean) {
            val mainActivity = owner.activity as MainActivity
            // For example, 150 items with enabled true shows the overlay, while 200 items hides it
            // regardless of enabled.
            mainActivity.setWelcomeOverlayVisible(owner.settings.itemCount < 200 && enabled)
        }

        @JvmStatic fun callApplySearchQuery(owner: FavoritesFragment, query: String) = owner.applySearchQuery(query)

        /**
         * The premium value itself is not used; any emission reruns updatePremiumOverlay, which
         * reads settings directly.
         */
        @JvmStatic fun callRefreshTrades(owner: FavoritesFragment, premium: PremiumState?) = owner.updatePremiumOverlay()
    }
}
