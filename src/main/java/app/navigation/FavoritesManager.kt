/*
 * Declares every navigation action a screen may request, from settings and web pages to dialogs,
 * sharing, mail, phone and store links. Each method takes the activity, fragment or context it
 * acts from as its first argument, so the caller supplies the host on every call. Texts and
 * addresses marked @StringRes are passed as resource ids, while openUrl, sendEmail and
 * dialPhoneNumber take ready strings.
 */
package app.navigation

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.dashboard.DashboardFragment
import app.stockdata.FavoritesEntry
import app.stockdata.FootnoteWithFields
import app.stockdata.Trade
import app.stockdata.TradeItemWrapper
import app.terms.BaseFragment
import de.selnodor.traderradar.MainActivity
import java.io.File

/** The screens, dialogs and outside apps a screen can open; NavigationHandler implements it. */
interface FavoritesManager {
    fun openStartPageSettings(activity: AppCompatActivity)
    fun showMinVolumeDialog(fragment: Fragment, favoritesEntry: FavoritesEntry)
    fun openNotificationSettings(parentActivity: AppCompatActivity)
    fun openSettings(activity: MainActivity)
    /**
     * okHandler defaults to an empty lambda, so a dialog that only informs can be shown without
     * passing a handler.
     */
    fun showConfirmDialog(fragment: Fragment, @StringRes titleId: Int, @StringRes messageId: Int, okHandler: () -> Unit = {})
    fun openWebPage(mainActivity: MainActivity, @StringRes urlRes: Int, @StringRes titleRes: Int)
    fun shareImage(activity: AppCompatActivity, file: File)
    fun showPremiumDialog(activity: AppCompatActivity)
    fun showDarkModeDialog(activity: AppCompatActivity)
    fun showTermsDialog(activity: MainActivity)
    fun openUrl(context: Context, url: String)
    fun openPlayStoreSubscription(context: Context, productId: String)
    /**
     * Resource-id form of openUrl: the address comes from a string resource rather than a literal.
     */
    fun openUrlResource(context: Context, @StringRes urlRes: Int)
    fun openInfoScreen(mainActivity: MainActivity)
    fun showFilterDialog(targetFragment: Fragment, filterQuery: String)
    fun openFullScreenChart(fragment: Fragment, trade: TradeItemWrapper)
    fun dialPhoneNumber(context: Context, phoneNumber: String)
    /**
     * bottomNavItem and isLandscapeTablet come from the calling screen, which knows its own tab
     * and layout.
     */
    fun showItemDetail(fragment: Fragment, trade: TradeItemWrapper, bottomNavItem: BaseFragment.NavigationTab, isLandscapeTablet: Boolean)
    fun sendEmail(context: AppCompatActivity, email: String, topic: String, body: String)
    fun openPlayStore(context: Context)
    fun showTransactionDialog(fragment: Fragment, trade: Trade)
    fun showLoadHistoryDialog(fragment: Fragment)
    fun openDashboardReorder(dashboardFragment: DashboardFragment)
    fun showFootnotes(fragment: Fragment, list: List<FootnoteWithFields>)
    fun showRemarks(fragment: Fragment, remarks: String)
    fun checkRemoteConfig(activity: AppCompatActivity)
}
