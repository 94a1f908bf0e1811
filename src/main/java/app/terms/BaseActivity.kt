/*
 * Base activity that sets its content view from a subclass-supplied view binding and handles
 * subscription billing through an injected BillingClient. Subscription products are queried with
 * getSubscriptionOptions, and one of the results is passed to launchBillingFlow to start a
 * purchase. updateActiveSubscription runs on every resume and copies the state reported by
 * PurchaseObserver into the shared settings' premiumState.
 */
package app.terms

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stockdata.PremiumState
import app.ui.ColorPalette
import app.util.PurchaseObserver
import app.util.SnackbarHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import de.selnodor.traderradar.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import settings.SettingsManager

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Computed on every read, and includes only fragments that are currently added to the
     * supportFragmentManager.
     */
    val currentFragments: List<Fragment>
        get() = supportFragmentManager.fragments.filter {
            it.isAdded
        }
    val activityHelper: app.navigation.FavoritesManager by inject()
    val appPreferences: SettingsManager by inject()
    private val shop: ColorPalette by inject<ColorPalette> {
        parametersOf(
            this
        )
    }
    private val billingClient: BillingClient by inject()

    /**
     * Read in onCreate, so it must already be usable when super.onCreate runs in a subclass.
     */
    abstract val viewBinding: ViewBinding

    internal suspend fun getSubscriptionOptions(): List<SkuDetails> {
        val params = SkuDetailsParams
            .newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(PremiumState.IAP_IDS)
            .build()
        val skuDetails = billingClient.querySkuDetails(params)
        // A null product list from the query becomes an empty list, so callers never receive null.
        return skuDetails.skuDetailsList ?: emptyList()
    }

    fun launchBillingFlow(skuDetails: SkuDetails) {
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        billingClient.launchBillingFlow(this, flowParams)
    }

    /**
     * With showSuccessMessage true, each state delivered by the observer also shows a snackbar on
     * the toolbar. If no toolbar view exists, the state is still stored but no message appears.
     */
    fun updateActiveSubscription(showSuccessMessage: Boolean = false) {
        // Observe purchases
        PurchaseObserver.observe(billingClient) { state ->
            // Update premium state
            appPreferences.premiumState.value = state

            if (showSuccessMessage) {
                findViewById<View>(R.id.toolbar)?.let { view ->
                    SnackbarHelper.show(this, view, R.string.restore_iap_success_message)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
    }

    /**
     * The View parameter is needed so this method can be bound as a click handler, even though it
     * is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onGetPremiumClicked(v: View) {
        activityHelper.showPremiumDialog(this)
    }

    override fun onResume() {
        super.onResume()

        // Refreshes premiumState on every return to the foreground, without the success message.
        updateActiveSubscription()
    }
}
