package app.util

import app.stockdata.PremiumState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import java.util.Calendar
import java.util.Date

/** Queries the active subscription; the callback gets it as a PremiumState, or null when there is none. */
object PurchaseObserver {
    /**
     * A failed query is reported as null, the same as having no subscription.
     */
    @JvmStatic
    fun observe(billingClient: BillingClient, callback: (PremiumState?) -> Unit) {
        // Only the first PURCHASED entry counts; pending purchases are ignored.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
            val purchase = purchases.takeIf { result.responseCode == BillingClient.BillingResponseCode.OK }
                ?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            callback(purchase?.let {
                // Assumes the purchase carries at least one sku.
                val sku = it.skus.first()
                // The client reports no expiry; it is the purchase time plus one period of the sku.
                val expiry = Calendar.getInstance().apply {
                    timeInMillis = it.purchaseTime
                    // Any sku containing "year" is yearly, every other one monthly. Calendar
                    // clamps the day: a monthly purchase on 31 January expires on 28 or 29
                    // February.
                    add(if (sku.contains("year")) Calendar.YEAR else Calendar.MONTH, 1)
                }
                // The sku fills both of the first two fields.
                PremiumState(sku, sku, it.isAutoRenewing, Date(expiry.timeInMillis))
            })
        }
    }
}
