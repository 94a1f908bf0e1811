/*
 * Hosts the app's main screen: a bottom-navigation shell that gives four root pages to a
 * FragmentNavigator, plus a toolbar country chooser, a collapsible news bottom sheet, a welcome
 * overlay and an ad banner. onCreate reads the startup extras (country, stock index, deeplink)
 * from the intent, picks the first tab from the deeplink or the stored start-page preference, and
 * wires the view listeners. onNewIntent repeats the extra handling when the activity is reused.
 * State is shared through appPreferences: the country LiveData drives the chooser and the purchase
 * LiveData toggles the ad container. Fragments call the public setters to change the toolbar,
 * navigation, sheet and FAB.
 */
package de.selnodor.traderradar

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.terms.BaseActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import common.AdRequestFactory
import app.navigation.BackPressHandler
import app.notifications.BadgeUpdater
import app.dashboard.DashboardFragment
import app.dashboard.StartPage
import app.data.FavoritesRepo
import app.data.SymbolSyncer
import app.binding.ActivityMainBinding
import de.selnodor.traderradar.util.MyBottomViewBehavior
import de.selnodor.traderradar.extensions.isOnline
import de.selnodor.traderradar.extensions.onItemSelected
import de.selnodor.traderradar.extensions.selectCountry
import de.selnodor.traderradar.extensions.toast
import app.favorites.FavoritesFragment
import app.logging.AppLogger
import app.stockdata.Country
import app.stockdata.NewsItem
import app.stockdata.StockIndex
import app.navigation.FragmentNavigator
import app.news.NewsListAdapter
import app.notifications.JumpTarget
import app.notifications.Topic
import org.koin.android.ext.android.inject
import settings.SettingsFragment
import app.tooltip.TooltipType
import app.filter.ItemListFragment
import app.ui.support.CountryAdapter
import app.ui.support.Refreshable

class MainActivity : BaseActivity(), FragmentNavigator.RootFragmentListener {

    /**
     * Holds the epoch-millisecond time of the last back press on a root page; a second press less
     * than 1000 ms later exits.
     */
    private var lastBackPressTime = 0L // Used to check if user wants to press back two times for exiting the app
    /**
     * Guards initServices so the banner is inflated and added to mainAdContainer once per activity
     * instance.
     */
    private var adLoaded = false

    private val adConfig by inject<AdRequestFactory>()
    private val symbolSyncer by inject<SymbolSyncer>()
    private val favoritesRepo by inject<FavoritesRepo>()

    /**
     * Inflated on first access without locking, so it must only be touched on the main thread;
     * viewBinding hands this same instance to BaseActivity.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }
    override val viewBinding get() = binding
    /**
     * onCreate registers this activity as its root listener before calling initialize.
     */
    val fragmentPager by lazy { FragmentNavigator(supportFragmentManager, R.id.main_content) }
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from(binding.includeBottomSheet.bottomSheet) }
    /**
     * Null when the navigation view's layout params carry no behavior, and showMainContent then
     * skips re-showing it; a behavior of another type makes this cast throw.
     */
    private val bottomViewBehavior by lazy {
        (binding.includeBottomNavigation.navigationView.layoutParams as CoordinatorLayout.LayoutParams).behavior as MyBottomViewBehavior? }
    private val newsAdapter by lazy {
        // Tapping a news row opens that item's URL through activityHelper.
        NewsListAdapter { news -> activityHelper.openUrl(this, news.url) }
    }

    /**
     * Registered in onResume and unregistered in onPause, so it updates the offline warning only
     * while the activity is in the foreground.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            AppLogger.log("Network connectivity change")
            binding.mainNoInternetWarning.visibility = if (context.isOnline()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Must equal the number of indices getRootFragment accepts (0 to 3); a larger count makes it
     * throw.
     */
    private val navPageCount = 4

    /**
     * These getters re-read the current intent on every access, so after onNewIntent calls
     * setIntent they reflect the new extras; they return null when an extra is missing or of
     * another type.
     */
    private val startupCountry: Country? get() = intent?.extras?.getSerializable(EXTRA_STARTUP_COUNTRY) as? Country

    private val startupStockIndex: StockIndex? get() = intent?.extras?.getSerializable(EXTRA_STARTUP_STOCK_INDEX) as? StockIndex

    /**
     * Also becomes null after clearDeeplinkExtra removes the extra, 2 seconds after onCreate or
     * onNewIntent.
     */
    val deeplink: JumpTarget? get() = intent?.extras?.getSerializable(EXTRA_STARTUP_DEEPLINK) as? JumpTarget

    override fun getRootFragmentCount(): Int = navPageCount

    /**
     * This index mapping is shared with the start tab in onCreate, the tab switches in onNewIntent
     * and onBottomNavItemSelected: 0 dashboard, 1 item list, 2 favorites, 3 settings.
     */
    override fun getRootFragment(index: Int): Fragment {
        return when (index) {
            0 -> DashboardFragment.create()
            1 -> ItemListFragment.create()
            2 -> FavoritesFragment.create()
            3 -> SettingsFragment.newInstance()
            else -> throw IllegalStateException("Need to send an index that we know")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerPushToken()
        applyNightMode()
        // Startup extras are applied before the country LiveData is observed below, so a posted
        // startup country reaches the chooser through that observer.
        applyStartupCountryPreference()
        applyDeeplink()

        symbolSyncer.syncSymbols()

        setSupportActionBar(binding.includeToolbar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.welcomeOverlayBtnStart.setOnClickListener { dismissWelcomeOverlay(it) }
        binding.welcomeOverlayBtnNoThanks.setOnClickListener { hideWelcomeOverlay(it) }
        binding.fab.setOnClickListener { refreshFragments(it) }

        binding.includeBottomSheet.recycler.adapter = newsAdapter
        binding.includeBottomSheet.head.setOnClickListener { toggleBottomSheet(it) }

        fragmentPager.setRootFragmentListener(this)
        // A deeplink wins over the start-page preference. For example, deeplink FAVORITES with
        // start page TRADES_LIST gives 2, and REMEMBER_LAST reuses the index stored by
        // onBottomNavItemSelected. savedInstanceState lets the navigator restore what
        // onSaveInstanceState wrote.
        fragmentPager.initialize(
            when {
                deeplink == JumpTarget.TRADES -> 1
                deeplink == JumpTarget.FAVORITES -> 2
                appPreferences.getStartPage() == StartPage.TRADES_LIST -> 1
                appPreferences.getStartPage() == StartPage.FAVORITES -> 2
                appPreferences.getStartPage() == StartPage.REMEMBER_LAST -> appPreferences.getLastPage()
                else -> 0
            },
            savedInstanceState
        )

        // Set before the listener is attached on the next line, so this preselection does not run
        // onBottomNavItemSelected.
        binding.includeBottomNavigation.navigationView.selectedItemId = (deeplink ?: JumpTarget.DASHBOARD).bottomNavigationItem.itemId
        binding.includeBottomNavigation.navigationView.setOnNavigationItemSelectedListener { onBottomNavItemSelected(it) }

        binding.includeToolbar.toolbarLangChooser.adapter = CountryAdapter()
        appPreferences.getCountry().value?.let { startupCountry -> binding.includeToolbar.toolbarLangChooser.selectCountry(startupCountry) }
        // A choice in the spinner is posted to the country LiveData, whose observer below feeds it
        // back into selectCountry.
        binding.includeToolbar.toolbarLangChooser.onItemSelected { appPreferences.getCountry().postValue(it as Country) }
        binding.includeToolbar.toolbarLangChooser.setOnTouchListener { _, motionEvent -> onMarketChooserTouch(motionEvent) }
        appPreferences.getCountry().observe(this) { country -> applyStartupCountry(country) }
        // The ad container stays visible only while no purchase is stored.
        appPreferences.getPurchase().observe(this) { purchase ->
            binding.mainAdContainer.visibility = if (purchase == null) View.VISIBLE else View.GONE
        }

        activityHelper.showTermsDialog(this)

        scheduleDelayedWork()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent) // Otherwise, getIntent() would return old intent that was created on app start
        // For a TRADES or FAVORITES deeplink the navigator first switches to that tab; for any
        // deeplink it then pops the current tab's stack back to its root.
        if (deeplink != null) {
            when (deeplink) {
                JumpTarget.TRADES -> fragmentPager.switchTab(1)
                JumpTarget.FAVORITES -> fragmentPager.switchTab(2)
                else -> {}
            }
            while (!fragmentPager.isRootFragment())
                fragmentPager.popFragment()
        }

        applyStartupCountryPreference()
        applyDeeplink()

        // Reschedules the clearing so this intent's deeplink extra is also removed after 2
        // seconds.
        scheduleDelayedWork()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The toolbar's up button takes the same path as the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * Checks run in order: an open news sheet is collapsed first; then fragments implementing
     * BackPressHandler may consume the press (any stops at the first true); then the tab's stack
     * is popped. Only on a root page does exiting need two presses, e.g. presses at 0 and 600 ms
     * exit, while presses at 0 and 1500 ms show the toast twice.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        else if (!currentFragments.any { it is BackPressHandler && it.onBackPressed() }) {
            if (!fragmentPager.isRootFragment())
                fragmentPager.popFragment()
            else {
                if (System.currentTimeMillis() - lastBackPressTime < 1000) {
                    super.onBackPressed()
                } else {
                    lastBackPressTime = System.currentTimeMillis()
                    toast(R.string.toast_press_back_again)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Use IntentFilter to listen to network connectivity changes
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        registerReceiver(connectivityReceiver, intentFilter)

        // Sets the warning right away instead of waiting for a connectivity broadcast.
        binding.mainNoInternetWarning.visibility = if (isOnline()) View.GONE else View.VISIBLE

        // The stored badge count and the launcher badge are both reset to zero on resume and again
        // on pause.
        appPreferences.setBadgeCount(0)
        BadgeUpdater.updateBadge(applicationContext, 0)
    }

    override fun onPause() {
        super.onPause()

        unregisterReceiver(connectivityReceiver)

        appPreferences.setBadgeCount(0)
        BadgeUpdater.updateBadge(applicationContext, 0)

        // Favorites are sent every time the activity leaves the foreground.
        favoritesRepo.sendFavoritesUpdate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writes the navigator's state into the bundle that onCreate later passes to
        // fragmentPager.initialize.
        fragmentPager.onSaveInstanceState(outState)
    }

    fun initServices() {
        // Only the ad setup is guarded; the Firebase setup below runs on every call.
        if (!adLoaded) {
            MobileAds.initialize(this)
            MobileAds.setRequestConfiguration(RequestConfiguration.Builder()
                .setTestDeviceIds(listOf("C22AACA0F0A00B7551126BA3A346753D", "248F7E27DCFA134D96549A3A041F7138"))
                .build()
            )
            // Inflated with attachToRoot false so the returned view is the AdView itself, which is
            // then added by hand.
            val adView = LayoutInflater.from(this).inflate(R.layout.view_admob_banner, binding.mainAdContainer, false) as AdView
            adView.loadAd(adConfig.createAdRequest())
            binding.mainAdContainer.addView(adView)
            adLoaded = true
        }

        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                // Remote config values are fetched at most once every 3600 seconds.
                minimumFetchIntervalInSeconds = 3600L
            })
            setDefaultsAsync(R.xml.remote_config_defaults)
        }

        // Uses the stored token, which onPushTokenResult updates asynchronously, so an early call
        // may still see the previous value.
        FirebaseCrashlytics.getInstance().setUserId(appPreferences.getPushToken())

        // Subscribes to every active topic and unsubscribes from every inactive one, so the
        // subscriptions match the topic lists on each call.
        Topic.Companion.activeTopics.forEach { FirebaseMessaging.getInstance().subscribeToTopic(it.topicName) }
        Topic.Companion.inactiveTopics.forEach { FirebaseMessaging.getInstance().unsubscribeFromTopic(it.topicName) }

        activityHelper.checkRemoteConfig(this)
    }

    fun selectBottomNavItem(itemId: Int) {
        binding.includeBottomNavigation.navigationView.selectedItemId = itemId
    }

    fun setBottomNavVisible(visible: Boolean) {
        binding.includeBottomNavigation.navigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBottomSheetVisible(visible: Boolean) {
        // The sheet stays hidden while the adapter is empty even when visible is true; setNews
        // does not re-check this, so callers call this again after new items arrive.
        binding.includeBottomSheet.bottomSheet.visibility = if (visible && (newsAdapter.itemCount > 0)) View.VISIBLE else View.GONE
    }

    fun setToolbarLangVisible(visible: Boolean) {
        binding.includeToolbar.toolbarLangChooser.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDrawerOpen(open: Boolean) {
        // Calls show or hide only when the requested state differs from the current or animating
        // one, so a repeated call does not restart the animation.
        if (open != binding.fab.isOrWillBeShown)
            if (open) binding.fab.show() else binding.fab.hide()
    }

    fun setTitle(title: String) {
        binding.includeToolbar.toolbarTitle.apply {
            text = title
            // A blank title hides the title view instead of leaving an empty gap.
            visibility = if (title.isBlank()) View.GONE else View.VISIBLE
        }
    }

    fun setSubtitle(subtitle: String) {
        binding.includeToolbar.toolbarSubtitle.text = subtitle
    }

    fun setWelcomeOverlayVisible(visible: Boolean) {
        binding.welcomeOverlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showMainContent() {
        binding.includeToolbar.appBar.setExpanded(true, true)
        // Expands the app bar with animation and slides the bottom navigation back in when it has
        // the custom behavior.
        bottomViewBehavior?.show(binding.includeBottomNavigation.navigationView)
    }

    fun setNews(news: List<NewsItem>) {
        newsAdapter.setItems(news)
        binding.includeBottomSheet.resultCount.text = getString(R.string.news_count, news.size)
        // Jumps to the newest list start only when there is something to show.
        if (news.isNotEmpty())
            binding.includeBottomSheet.recycler.scrollToPosition(0)
    }

    private fun onBottomNavItemSelected(item: MenuItem): Boolean {
        // Reselecting the current item does nothing and returns false. Otherwise, for example,
        // tapping favorites stores 2 as the last page and switches to tab 2. A programmatic
        // selection through selectBottomNavItem ends up here as well.
        if (item.itemId != binding.includeBottomNavigation.navigationView.selectedItemId) {
            val pageIdx = when (item.itemId) {
                R.id.action_trades -> 1
                R.id.action_favorites -> 2
                R.id.action_settings -> {
                    // Opening settings also clears the pending settings-tab tooltip.
                    appPreferences.setPendingNavigation(TooltipType.SETTINGS_TAB, false)
                    3
                }
                else -> 0
            }
            appPreferences.setLastPage(pageIdx)
            fragmentPager.switchTab(appPreferences.getLastPage())
            return true
        }
        return false
    }

    private fun onMarketChooserTouch(motionEvent: MotionEvent): Boolean {
        // Clears the chooser tooltip on touch-down, and returns false so the spinner still handles
        // the touch.
        if (motionEvent.action == MotionEvent.ACTION_DOWN)
            appPreferences.setPendingNavigation(TooltipType.MARKET_CHOOSER, false)
        return false
    }

    /**
     * Only visible fragments, also those nested one level deep, that implement Refreshable are
     * refreshed.
     */
    private fun refreshFragments(view: View) {
        // Child fragments are collected only one level down, and each candidate must be visible at
        // call time.
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filter { it.isVisible && it is Refreshable }
            .forEach { (it as? Refreshable)?.refresh() }
    }

    private fun toggleBottomSheet(view: View) {
        // Any state other than collapsed, including dragging or settling, leads to collapsed.
        bottomSheetBehavior.state =
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED)
                BottomSheetBehavior.STATE_EXPANDED
            else
                BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun dismissWelcomeOverlay(view: View) {
        // Both overlay buttons store the same welcome version; only this one then opens the
        // notification settings.
        appPreferences.setWelcomeVersion(2231)
        binding.welcomeOverlay.visibility = View.GONE
        activityHelper.openNotificationSettings(this)
    }

    private fun hideWelcomeOverlay(view: View) {
        appPreferences.setWelcomeVersion(2231)
        binding.welcomeOverlay.visibility = View.GONE
    }

    private fun applyStartupCountry(country: Country?) {
        country?.let { binding.includeToolbar.toolbarLangChooser.selectCountry(it) }
    }

    private fun scheduleDelayedWork() {
        // After 2000 ms the deeplink extra is removed, so later reads of deeplink in this activity
        // return null.
        binding.root.postDelayed({ clearDeeplinkExtra() }, 2000 /* 2s */)
    }

    private fun clearDeeplinkExtra() {
        intent?.removeExtra(EXTRA_STARTUP_DEEPLINK)
    }

    private fun applyStartupCountryPreference() {
        // Posts only when the value differs, which avoids re-running the country observer;
        // postValue is asynchronous, so the LiveData value may still be the old one right after
        // this call.
        if (startupCountry != null && startupCountry != appPreferences.getCountry().value)
            appPreferences.getCountry().postValue(startupCountry)
    }

    private fun applyDeeplink() {
        // Needs a startup country; the stock index may be null and is passed on as it is.
        startupCountry?.let { appPreferences.selectStockIndex(it, startupStockIndex) }
    }

    private fun registerPushToken() {
        // The token arrives asynchronously, and onPushTokenResult handles the completed task.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { onPushTokenResult(it) }
    }

    private fun onPushTokenResult(task: Task<String>) {
        if (task.isSuccessful) {
            // Stores the token only when it is non-blank and differs from the saved one, so
            // identical results cause no write or log.
            if (task.result.isNullOrBlank().not() && appPreferences.getPushToken() != task.result) {
                AppLogger.log("Push token change detected!")
                appPreferences.setPushToken(task.result)
            }
        }
    }

    private fun applyNightMode() {
        // Calls setDefaultNightMode only on a real change, because changing the mode can recreate
        // running activities.
        if (appPreferences.getNightMode() != AppCompatDelegate.getDefaultNightMode())
            AppCompatDelegate.setDefaultNightMode(appPreferences.getNightMode())
    }

    companion object {
        /**
         * Keys of the Serializable intent extras read by startupCountry, startupStockIndex and
         * deeplink.
         */
        const val EXTRA_STARTUP_COUNTRY = "extra_startup_country"
        const val EXTRA_STARTUP_STOCK_INDEX = "extra_startup_stock_index"
        const val EXTRA_STARTUP_DEEPLINK = "extra_startup_deeplink"
    }

}
