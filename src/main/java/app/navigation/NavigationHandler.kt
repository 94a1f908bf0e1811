/*
 * Routes UI requests to dialogs, page replacements and external intents, using SettingsManager as
 * the only shared state. In-app pages go through MainActivity.fragmentPager, and dialogs are shown
 * on a fragment manager under a fixed tag. External intents are wrapped in try/catch and their
 * failures are logged. Several entry points clear a TooltipType pending-navigation flag first, and
 * showItemDetail also advances a review counter that can start the Play review flow. Every alert
 * passes through showAlertDialog, whose buttons call onXDialogClick, then invokeXAction, then the
 * paired lambda.
 */
package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.chart.ItemDetailFragment
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task as PlayCoreTask
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import app.dashboard.DashboardFragment
import app.dashboard.ReorderItemsFragment
import de.selnodor.traderradar.MainActivity
import de.selnodor.traderradar.R
import de.selnodor.traderradar.detail.FullScreenChartActivity
import app.favorites.FavoritesSearchFragment
import app.favorites.VolumeFilterDialogFragment
import app.filter.EdgarFilterDialog
import app.filter.FilterDialog
import app.filter.LoadHistoryDialog
import java.io.File
import app.logging.AppLogger
import app.premium.GetPremiumDialog
import settings.DarkModeSettingDialog
import settings.LicensesFragment
import settings.NotificationSettingsFragment
import settings.SettingsManager
import settings.StartPageSettingDialog
import app.stockdata.Country
import app.stockdata.FavoritesEntry
import app.stockdata.FootnoteWithFields
import app.stockdata.Trade
import app.stockdata.TradeItemWrapper
import app.stockdata.TransactionCode
import app.ui.support.EmailAppChooserDialog
import app.terms.BaseFragment
import app.terms.TermsConsentDialog
import app.tooltip.TooltipType
import app.util.hideKeyboard
import app.util.showSnackbar
import app.util.showToast

class NavigationHandler(val settingsManager: SettingsManager) : FavoritesManager {
    companion object {
    }

    /**
     * Orders footnotes by footnoteNumber ascending through compareValues, which treats null as
     * smaller than any value; showFootnotes uses it so that footnotes given as 3, 1, 2 are listed
     * 1, 2, 3.
     */
    class FootnoteComparator : Comparator<FootnoteWithFields> {
        override fun compare(o1: FootnoteWithFields, o2: FootnoteWithFields): Int {
            return compareValues(o1.footnoteNumber, o2.footnoteNumber)
        }
    }

    override fun openStartPageSettings(activity: AppCompatActivity) {
        val startPageSettings = StartPageSettingDialog.FACTORY.create()
        startPageSettings.show(activity.supportFragmentManager, "StartPageSettingDialog")
    }

    override fun showMinVolumeDialog(fragment: Fragment, favoritesEntry: FavoritesEntry) {
        // The dialog goes on the fragment's parent manager, not its child manager, so it is a
        // sibling of the calling fragment rather than owned by it.
        val volumeDialog = VolumeFilterDialogFragment.FACTORY.create(favoritesEntry)
        volumeDialog.show(fragment.parentFragmentManager, "MinVolumeDialog")
    }

    override fun openNotificationSettings(parentActivity: AppCompatActivity) {
        // The welcome version is stored as 2231 before either branch runs, so it is recorded even
        // if the settings screen fails to open.
        settingsManager.setWelcomeVersion(2231)

        // ACTION_APP_NOTIFICATION_SETTINGS exists from API 26 (O); older devices get the in-app
        // NotificationSettingsFragment instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent: Intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // EXTRA_APP_PACKAGE makes the system open this app's own notification page instead of
            // a general list.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, parentActivity.packageName)

            parentActivity.startActivity(intent)
        } else {
            loadFragment(NotificationSettingsFragment.newInstance(), parentActivity)
        }
    }

    /**
     * Requires parentActivity to be a MainActivity, otherwise the cast throws ClassCastException;
     * the page swap itself is performed by fragmentPager.replace.
     */
    private fun loadFragment(fragment: Fragment, parentActivity: AppCompatActivity) {
        parentActivity.supportFragmentManager.beginTransaction().apply {
            (parentActivity as MainActivity).fragmentPager.replace(fragment)
            commit()
        }
    }

    override fun openSettings(activity: MainActivity) {
        val fragment = LicensesFragment.FACTORY.create()
        activity.fragmentPager.replace(fragment)
    }

    /**
     * Only an OK button is added, and the dialog stays cancelable, so dismissing it with back or a
     * tap outside skips okHandler.
     */
    override fun showConfirmDialog(fragment: Fragment, @StringRes titleId: Int, @StringRes messageId: Int, okHandler: () -> Unit) {
        val parentActivity = fragment.requireActivity()
        showAlertFromResources(
            parentActivity,
            title = titleId,
            msg = messageId,
            positive = Pair(R.string.button_ok, okHandler)
        )
    }

    override fun openWebPage(mainActivity: MainActivity, @StringRes urlRes: Int, @StringRes titleRes: Int) {
        val fragment = WebPageFragment.newInstance(mainActivity.getString(urlRes), mainActivity.getString(titleRes))
        mainActivity.fragmentPager.replace(fragment)
    }

    override fun shareImage(activity: AppCompatActivity, file: File) {
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared with that authority, otherwise getUriForFile throws IllegalArgumentException.
        val shareImageFileUri = FileProvider.getUriForFile(
            activity,
            activity.packageName + ".provider",
            file
        )
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_image_subject))
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_image_body))
        intent.putExtra(Intent.EXTRA_STREAM, shareImageFileUri)
        // The read grant lets the app chosen in the share sheet open the content URI; without it,
        // the receiver cannot read the image.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            activity.startActivity(
                Intent.createChooser(
                    intent,
                    activity.getString(R.string.share_image_title)
                )
            )
        } catch (ex: ActivityNotFoundException) {
            // Reached only when no activity can handle the chooser; the user sees an alert instead
            // of a crash.
            showAlertFromResources(
                activity,
                R.string.error_share_image_title,
                R.string.error_share_image_msg
            )
        }
    }

    override fun showPremiumDialog(activity: AppCompatActivity) {
        val getPremiumDialog = GetPremiumDialog.newInstance()
        getPremiumDialog.show(activity.supportFragmentManager, "GetPremiumDialog")
    }

    override fun showDarkModeDialog(activity: AppCompatActivity) {
        val dialog = DarkModeSettingDialog.COMPANION.newInstance()
        dialog.show(activity.supportFragmentManager, "DarkModeSettingDialog")
    }

    override fun showTermsDialog(activity: MainActivity) {
        // Either starts services directly or waits for consent through TermsConsentDialog, so
        // initServices runs here only once the terms are accepted.
        if (settingsManager.isTermsAccepted) {
            // Terms already accepted, initialize top-level services now.
            activity.initServices()
        } else {
            // show dialog to accept terms
            if (activity.supportFragmentManager.findFragmentByTag("TermsDialog") == null) {
                TermsConsentDialog.create().show(activity.supportFragmentManager, "TermsDialog")
            }
        }
    }

    override fun openUrl(context: Context, url: String) {
        // Any failure, such as no app handling the URL, is only logged; the caller gets no result
        // or user-visible message.
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(url)
            context.startActivity(browserIntent)
        } catch (ex: Exception) {
            AppLogger.logError(ex, "Error opening external URL!")
        }
    }

    override fun openPlayStoreSubscription(context: Context, productId: String) {
        try {
            val marketIntent = Intent(Intent.ACTION_VIEW)
            // The format resource receives productId and then the package name as its two
            // arguments, in that order.
            val uriString = context.getString(
                R.string.playstore_url_prefix_subscriptions,
                productId, context.applicationContext.packageName
            )
            marketIntent.data = Uri.parse(uriString)
            context.startActivity(marketIntent)
        } catch (ex: Exception) {
            AppLogger.logError(ex, "Error opening Play Store!")
        }
    }

    override fun openUrlResource(context: Context, @StringRes urlRes: Int) {
        openUrl(context, context.getString(urlRes))
    }

    override fun openInfoScreen(mainActivity: MainActivity) {
        val fragment = FavoritesSearchFragment.newInstance()
        mainActivity.fragmentPager.replace(fragment)
    }

    override fun showFilterDialog(targetFragment: Fragment, filterQuery: String) {
        // The FILTER flag is cleared before the country check, so it is cleared even for countries
        // that get no dialog.
        settingsManager.setPendingNavigation(TooltipType.FILTER, false)
        val dialog: DialogFragment
        val tag: String
        // Only GERMANY and USA have filter dialogs; any other country returns without showing
        // anything.
        when (settingsManager.getCountry().value) {
            Country.GERMANY -> {
                dialog = FilterDialog.newInstance(targetFragment, filterQuery)
                tag = "BafinFilterDialog"
            }
            Country.USA -> {
                dialog = EdgarFilterDialog.newInstance(targetFragment, filterQuery)
                tag = "EdgarFilterDialog"
            }
            else -> return
        }

        // Shown on targetFragment's child manager, so the dialog belongs to that fragment, which
        // is also passed to it as target.
        dialog.show(targetFragment.childFragmentManager, tag)
    }

    override fun openFullScreenChart(fragment: Fragment, trade: TradeItemWrapper) {
        settingsManager.setPendingNavigation(TooltipType.FULLSCREEN, false)
        fragment.startActivity(FullScreenChartActivity.LAUNCHER.createIntent(fragment.requireContext(), trade))
    }

    override fun dialPhoneNumber(context: Context, phoneNumber: String) {
        try {
            val callIntent = Intent(Intent.ACTION_VIEW)
            // Uses ACTION_VIEW with a tel: URI, so the number is shown in a dialer rather than
            // called directly; failures are logged and a toast is shown.
            callIntent.data = Uri.parse("tel:$phoneNumber")
            context.startActivity(callIntent)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
            context.showToast(R.string.error_no_mail_app)
        }
    }

    /**
     * Hides the keyboard when the fragment is attached, shows the detail page, then counts the
     * visit towards the review prompt. The final step needs fragment.activity to be a MainActivity
     * on both layouts.
     */
    override fun showItemDetail(
        fragment: Fragment,
        trade: TradeItemWrapper,
        bottomNavItem: BaseFragment.NavigationTab,
        isLandscapeTablet: Boolean
    ) {
        val activity = fragment.activity
        if (activity != null) {
            hideKeyboard(activity)
        }

        val itemDetailFragment = ItemDetailFragment.newInstance(trade, bottomNavItem, isLandscapeTablet)

        // On landscape tablets the detail fills the item_detail_container pane beside the list;
        // otherwise it replaces the whole page through fragmentPager.
        if (isLandscapeTablet) {
            val parentFragmentManager = fragment.parentFragmentManager
            parentFragmentManager.beginTransaction()
                .replace(R.id.item_detail_container, itemDetailFragment, "ItemDetailFragment")
                .commit()
        } else {
            val mainActivity = fragment.activity as MainActivity
            mainActivity.fragmentPager.replace(itemDetailFragment)
        }

        logReviewRequest(fragment.activity as MainActivity)
    }

    override fun sendEmail(context: AppCompatActivity, email: String, topic: String, body: String) {
        try {
            // Subject and body are URI-encoded so characters such as spaces, & and ? cannot break
            // the query; for example "A&B" becomes "A%26B". The address is inserted as is.
            val mailUri = Uri.parse(
                "mailto:$email?subject=${Uri.encode(topic)}&body=${
                    Uri.encode(
                        body
                    )
                }"
            )
            val mailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = mailUri
            }
            // ACTION_SENDTO with a mailto URI limits the handlers to email apps;
            // EmailAppChooserDialog decides how they are offered.
            EmailAppChooserDialog.COMPANION.show(context, mailIntent)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
            context.showToast(R.string.error_no_mail_app)
        }
    }

    override fun openPlayStore(context: Context) {
        try {
            val marketIntent = Intent(Intent.ACTION_VIEW)
            // The URI is the prefix string followed directly by the package name, with no
            // separator added here.
            marketIntent.data = Uri.parse(
                context.getString(R.string.playstore_url_prefix)
                        + context.applicationContext.packageName
            )
            context.startActivity(marketIntent)
        } catch (ex: Exception) {
            AppLogger.logError(ex, "Error opening Play Store!")
        }
    }

    override fun showTransactionDialog(fragment: Fragment, trade: Trade) {
        // Starts with the trade's own code and adds K when an equity swap is involved. The message
        // then reads "<code>)\n<text>\n\nK)\n<text>", one block per code.
        val transactionCodes = mutableListOf(trade.transactionCode)
        if (trade.equitySwapInvolved) {
            transactionCodes.add(TransactionCode.K)
        }

        showAlertDialog(
            fragment.requireActivity(),
            title = fragment.getString(R.string.item_detail_transaction_code),
            msg = transactionCodes.joinToString("\n\n") { "${it.code})\n${it.getText()}" },
            positive = Pair(R.string.item_detail_footnote_dialog_btn_ok, {})
        )
    }

    override fun showLoadHistoryDialog(fragment: Fragment) {
        // The tag check keeps repeated calls from stacking several history dialogs on the
        // fragment.
        if (fragment.childFragmentManager.findFragmentByTag("LoadHistoryDialog") == null) {
            LoadHistoryDialog.newInstance(fragment)
                .show(fragment.childFragmentManager, "LoadHistoryDialog")
        }
    }

    override fun openDashboardReorder(dashboardFragment: DashboardFragment) {
        settingsManager.setPendingNavigation(TooltipType.DASHBOARD_REORDER, false)
        val activity = dashboardFragment.activity as MainActivity
        // ReorderItemsFragment is given the dashboard fragment it reorders, and it replaces the
        // current page.
        activity.fragmentPager.replace(ReorderItemsFragment.newInstance(dashboardFragment))
    }

    override fun showFootnotes(fragment: Fragment, list: List<FootnoteWithFields>) {
        settingsManager.setPendingNavigation(TooltipType.FOOTNOTES, false)
        // sortedWith returns a new sorted list, so the caller's list keeps its order; each
        // footnote becomes "<number>)\n<text>", separated by blank lines.
        showAlertDialog(
            fragment.requireActivity(),
            title = fragment.getString(R.string.item_detail_footnote_dialog_title),
            msg = list.sortedWith(FootnoteComparator())
                .joinToString("\n\n") { "${it.footnoteNumber})\n${it.text}" },
            positive = Pair(R.string.item_detail_footnote_dialog_btn_ok, {})
        )
    }

    override fun showRemarks(fragment: Fragment, remarks: String) {
        showAlertDialog(
            fragment.requireActivity(),
            title = fragment.getString(R.string.item_detail_remarks_dialog_title),
            msg = remarks,
            positive = Pair(R.string.item_detail_remarks_dialog_btn_ok, {})
        )
    }

    override fun checkRemoteConfig(activity: AppCompatActivity) {
        // show message, if new app version available in market (based on remote config)
        val remoteConfig = Firebase.remoteConfig

        // fetchAndActivate runs asynchronously; the listener is scoped to the activity, so it is
        // removed when the activity stops and no dialog is shown for a stopped activity.
        val task = remoteConfig.fetchAndActivate()

        task.addOnCompleteListener(activity) {
            onRemoteConfigFetched(this, remoteConfig, activity, it)
        }
    }

    private fun onRemoteConfigFetched(
        navigationHandler: NavigationHandler,
        remoteConfig: FirebaseRemoteConfig,
        activity: AppCompatActivity,
        task: Task<Boolean>
    ) {
        navigationHandler.checkAppVersion(remoteConfig, activity, task)
    }

    private fun logReviewRequest(activity: AppCompatActivity) {
        // Each item-detail visit adds one to the counter, for example 4 becomes 5. When
        // shouldRequestReview agrees, the counter returns to 0 so counting starts again before the
        // next prompt.
        settingsManager.setReviewCounter(settingsManager.getReviewCounter() + 1)
        if (settingsManager.shouldRequestReview(activity)) {
            settingsManager.setReviewCounter(0)
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            // requestReviewFlow only fetches a ReviewInfo; the user is asked first through the
            // rating hint dialog, and the Play flow is launched only if they pick rate now.
            request.addOnCompleteListener { task -> onReviewTaskComplete(this, activity, manager, task) }
        }
    }

    private fun onReviewTaskComplete(
        navigationHandler: NavigationHandler,
        activity: AppCompatActivity,
        reviewManager: ReviewManager,
        task: PlayCoreTask<ReviewInfo>
    ) {
        navigationHandler.showRatingHintDialog(activity, reviewManager, task)
    }

    private fun showRatingHintDialog(
        activity: AppCompatActivity,
        reviewManager: ReviewManager,
        task: PlayCoreTask<ReviewInfo>
    ) {
        // "Rate now" and "not again" both set the rating hint disabled flag; "not now" leaves it
        // untouched.
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            showAlertFromResources(
                activity,
                R.string.rating_hint_title,
                R.string.rating_hint_msg,
                Pair(R.string.rating_hint_btn_rate_now) {
                    settingsManager.setRatingHintDisabled(true)
                    // task.result is read only inside the isSuccessful branch, where a ReviewInfo
                    // is available.
                    val reviewInfo = task.result
                    val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                    // Only whether the launch task succeeded is logged; nothing else reads the
                    // outcome.
                    flow.addOnCompleteListener { logReviewInfo(this, it) }
                },
                Pair(R.string.rating_hint_btn_not_now) { },
                Pair(R.string.rating_hint_btn_not_again) {
                    settingsManager.setRatingHintDisabled(true)
                }
            )
        } else {
            // There was some problem, log the error
            AppLogger.logException(task.exception)
        }
    }

    private fun logReviewInfo(navigationHandler: NavigationHandler, task: PlayCoreTask<*>) {
        navigationHandler.logReviewFlowResult(task)
    }

    private fun logReviewFlowResult(task: PlayCoreTask<*>) {
        AppLogger.logInfo("launchReviewFlow: " + task.isSuccessful)
    }

    /**
     * Resolves the title and message resources to strings and passes every button and the
     * cancelable flag on unchanged.
     */
    private fun showAlertFromResources(
        activity: Activity,
        @StringRes title: Int,
        @StringRes msg: Int,
        positive: Pair<Int, () -> Unit>? = null,
        neutral: Pair<Int, () -> Unit>? = null,
        negative: Pair<Int, () -> Unit>? = null,
        cancelable: Boolean = true
    ) {
        showAlertDialog(
            activity,
            activity.getString(title),
            activity.getString(msg),
            positive, neutral, negative, cancelable
        )
    }

    /**
     * Each button pair holds a label resource and the action to run. A null pair omits that
     * button, so a call with no pairs gives a dialog that can only be cancelled, unless cancelable
     * is false.
     */
    private fun showAlertDialog(
        activity: Activity,
        title: String,
        msg: String,
        positive: Pair<Int, () -> Unit>? = null,
        neutral: Pair<Int, () -> Unit>? = null,
        negative: Pair<Int, () -> Unit>? = null,
        cancelable: Boolean = true
    ) {
        var builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(msg)

        if (positive != null) {
            builder = builder.setPositiveButton(
                positive.first
            ) { dialog, which -> onFirstDialogClick(this, positive, dialog, which) }
        }
        if (neutral != null) {
            builder = builder.setNeutralButton(
                neutral.first
            ) { dialog, which -> onSecondDialogClick(this, neutral, dialog, which) }
        }
        if (negative != null) {
            builder = builder.setNegativeButton(
                negative.first
            ) { dialog, which -> onThirdDialogClick(this, negative, dialog, which) }
        }

        // cancelable false blocks back and outside taps; the mandatory update dialog relies on
        // this so that a button must be chosen.
        val dialog = builder
            .setCancelable(cancelable)
            .create()
        dialog.show()
        // The message view only exists once show() has built the dialog content, which is why the
        // size is set afterwards; 14f is in sp.
        val msgView = dialog.findViewById<TextView>(android.R.id.message)
        msgView?.textSize = 14f
    }

    /**
     * The click chain ends in the pair's lambda being called with no arguments; the dialog then
     * closes by the builder's usual button behaviour.
     */
    private fun onFirstDialogClick(
        navigationHandler: NavigationHandler,
        positive: Pair<Int, () -> Unit>,
        dialog: DialogInterface,
        which: Int
    ) {
        navigationHandler.invokeFirstAction(positive, dialog, which)
    }

    private fun onSecondDialogClick(
        navigationHandler: NavigationHandler,
        positive: Pair<Int, () -> Unit>,
        dialog: DialogInterface,
        which: Int
    ) {
        navigationHandler.invokeSecondAction(positive, dialog, which)
    }

    private fun onThirdDialogClick(
        navigationHandler: NavigationHandler,
        positive: Pair<Int, () -> Unit>,
        dialog: DialogInterface,
        which: Int
    ) {
        navigationHandler.invokeThirdAction(positive, dialog, which)
    }

    private fun invokeFirstAction(positive: Pair<Int, () -> Unit>, dialog: DialogInterface, which: Int) {
        positive.second.invoke()
    }

    private fun invokeSecondAction(positive: Pair<Int, () -> Unit>, dialog: DialogInterface, which: Int) {
        positive.second.invoke()
    }

    private fun invokeThirdAction(positive: Pair<Int, () -> Unit>, dialog: DialogInterface, which: Int) {
        positive.second.invoke()
    }

    /**
     * Compares 2231 with two remote Long values; a key missing from remote config reads as 0,
     * which never triggers a prompt.
     */
    private fun checkAppVersion(
        remoteConfig: FirebaseRemoteConfig,
        activity: AppCompatActivity,
        task: Task<Boolean>
    ) {
        // Example: with androidMinVersion 2300 the blocking dialog appears; with 2000 and
        // androidCurrentVersion 2240 only the snackbar shows; if both are at most 2231, nothing is
        // shown.
        if (task.isSuccessful) {
            val minVersion = remoteConfig.getLong("androidMinVersion")
            val currentVersion = remoteConfig.getLong("androidCurrentVersion")
            if (2231L < minVersion) {
                // mandatory update - block app usage
                showAlertFromResources(
                    activity,
                    title = R.string.version_check_too_old_title,
                    msg = R.string.version_check_too_old_msg,
                    positive = Pair(R.string.version_check_btn_play_store) {
                        openPlayStore(activity)
                        // The activity finishes after the Play Store opens, so the outdated app
                        // cannot keep running behind it.
                        activity.finish()
                    },
                    negative = Pair(R.string.version_check_btn_exit) {
                        activity.finish()
                    },
                    cancelable = false
                )
            } else if (2231L < currentVersion) {
                // optional update
                val toolbar = activity.findViewById<View>(R.id.toolbar) ?: return
                // LENGTH_INDEFINITE keeps the hint on screen until the user acts on it or it is
                // dismissed.
                showSnackbar(
                    activity,
                    toolbar,
                    R.string.version_check_update_available,
                    Snackbar.LENGTH_INDEFINITE,
                    Pair(R.string.version_check_btn_play_store) {
                        openPlayStore(activity)
                    }
                )
            }
        } else {
            // There was some problem
            AppLogger.logError(task.exception, "Fetch remote config failed!")
        }
    }
}
