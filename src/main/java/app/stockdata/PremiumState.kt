package app.stockdata

import java.util.Date

/** The active subscription as the billing client reports it; no subscription is null. */
data class PremiumState(
    val sku: String,
    val productName: String,
    val isAutoRenewing: Boolean,
    val expiryDate: Date,
) {
    /**
     * The same Date as expiryDate, under another name.
     */
    val validUntil get() = expiryDate

    companion object {
        /** The subscription products offered in the get-premium dialog. */
        @JvmField
        val IAP_IDS = listOf("premium_monthly", "premium_yearly")
    }
}
