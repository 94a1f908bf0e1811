package common

import com.google.android.gms.ads.AdRequest

/** Builds the request for the banner ad. */
class AdRequestFactory {
    /**
     * A new request on every call, with no keywords or extras.
     */
    fun createAdRequest(): AdRequest = AdRequest.Builder().build()
}
