/*
 * Base fragment that configures the hosting MainActivity's chrome each time it starts. It sets the
 * action bar's up button, the drawer, the bottom sheet, bottom navigation, the selected tab and
 * the language chooser from overridable flags. It then schedules a one-second delayed tooltip
 * check. The check asks TooltipManager for a not-yet-shown tooltip for tooltipTarget and anchors
 * it to a view found in the activity. Common dependencies are injected through Koin, and the
 * ColorPalette is built with the host activity as its parameter.
 */
package app.terms

import android.os.Bundle
import android.view.View
import app.ui.ColorPalette
import app.ui.SafeRunner
import app.ui.TextFormatter
import app.tooltip.TooltipManager
import app.tooltip.TooltipType
import app.util.ViewUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.selnodor.traderradar.MainActivity
import de.selnodor.traderradar.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import settings.SettingsManager

abstract class BaseFragment : BaseFragment2() {

    val settings: SettingsManager by inject()
    val navigator: app.navigation.FavoritesManager by inject()
    val colors: ColorPalette by KoinJavaComponent.inject<ColorPalette>(ColorPalette::class.java) {
        parametersOf(activity as BaseActivity)
    }
    val textFormatter: TextFormatter by KoinJavaComponent.inject<TextFormatter>(TextFormatter::class.java)
    val tooltipManager: TooltipManager by inject()
    /**
     * Computed once and then cached. It is true only when the is_twopane resource is set and the
     * fragment's view contains item_detail_container, so reading it before the view exists caches
     * false.
     */
    val isTwoPane: Boolean by lazy {
        if (resources.getBoolean(R.bool.is_twopane)) {
            view?.findViewById<View?>(R.id.item_detail_container) != null
        } else {
            false
        }
    }
    private var homeAsUpEnabled: Boolean = false
    private var drawerOpen: Boolean = false
    private var bottomSheetVisible: Boolean = false
    open val tooltipTarget: TooltipType.TooltipAnchor? = null

    /**
     * Together with isDrawerOpen and isBottomSheetVisible, this defaults to false through its
     * private backing field, and subclasses override it to change what onStart applies.
     */
    open val isHomeAsUpEnabled: Boolean
        get() = homeAsUpEnabled

    open val isDrawerOpen: Boolean
        get() = drawerOpen

    open val isBottomSheetVisible: Boolean
        get() = bottomSheetVisible

    abstract val navigationTab: NavigationTab

    /**
     * Nothing is scheduled when the view is null. When the task runs, it does nothing if
     * tooltipTarget is null or findTooltip returns null. Any failure goes through
     * SafeRunner.runSafely.
     */
    private fun scheduleTooltipCheck() {
        // post a delayed task - UI thread
        view?.postDelayed(
            {
                SafeRunner.runSafely {
                    tooltipTarget?.let { s ->
                        val tooltip = tooltipManager.findTooltip(
                            s, settings.shownTooltips
                        )
                        if (tooltip != null) {
                            showTooltip(tooltip)
                        }
                    }
                }
            },
            1000
        )
    }

    override fun onStart() {
        super.onStart()
        // The host must be a MainActivity, because this cast throws for any other activity.
        val activity = requireActivity() as MainActivity

        activity.showMainContent()

        activity.supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled)
            actionBar.setHomeButtonEnabled(isHomeAsUpEnabled)
        }
        // Bottom navigation visibility follows the inverse of isHomeAsUpEnabled.
        activity.setDrawerOpen(isDrawerOpen)
        activity.setBottomSheetVisible(isBottomSheetVisible)
        activity.setBottomNavVisible(!isHomeAsUpEnabled)
        (this.activity as MainActivity).selectBottomNavItem(navigationTab.itemId)
        // do not even show language selector if back are active in the current fragment
        activity.setToolbarLangVisible(!isHomeAsUpEnabled)
        scheduleTooltipCheck()
    }

    /**
     * Show tooltip to user
     */
    open fun showTooltip(tooltip: TooltipType) {
        // Each handled type is mapped to an anchor view. The method returns without showing
        // anything if that view cannot be found or the type has no mapping.
        val anchor = when (tooltip) {
            TooltipType.MARKET_CHOOSER -> requireActivity().findViewById<View>(R.id.toolbar_lang_chooser) ?: return
            TooltipType.SETTINGS_TAB -> {
                val nav =
                    activity?.findViewById<BottomNavigationView?>(R.id.include_bottom_navigation)
                        ?: return
                // The settings tab is located by matching the text of the action_settings string
                // inside the bottom navigation view, and the first match is used.
                ViewUtils.findViewsByText(
                    nav,
                    getString(R.string.action_settings)
                )?.firstOrNull() ?: return
            }

            else -> return
        }
        tooltipManager.show(
            anchor,
            viewLifecycleOwner,
            tooltip,
            if (tooltip == TooltipType.SETTINGS_TAB) {
                TooltipType.TooltipPosition.ABOVE
            } else {
                TooltipType.TooltipPosition.BELOW
            }
        )
    }

    /**
     * This is a no-op when the fragment is detached or hosted by an activity other than
     * MainActivity, as is setSubtitle.
     */
    fun setTitle(value: String) {
        (activity as? MainActivity)?.setTitle(value)
    }

    fun setSubtitle(value: String) {
        (activity as? MainActivity)?.setSubtitle(value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts the fragment into options-menu callbacks from its host.
        setHasOptionsMenu(true)
    }

    /**
     * Each tab carries the bottom-navigation menu item id that onStart selects for the fragment's
     * navigationTab.
     */
    enum class NavigationTab(@get:androidx.annotation.IdRes val itemId: Int) {
        DASHBOARD(R.id.action_dashboard),
        TRADES(R.id.action_trades),
        FAVORITES(R.id.action_favorites),
        SETTINGS(R.id.action_settings)
    }
}
