// Stand-in for Google Play Billing KTX: the suspend form of the SKU query (answered at once, see BillingClient).
package com.android.billingclient.api

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    var answer: SkuDetailsResult? = null
    querySkuDetailsAsync(params) { result, list -> answer = SkuDetailsResult(result, list) }
    /**
     * This works only because the stub answers synchronously; the library suspends until the
     * callback arrives.
     */
    return answer!!
}
