// Stand-in for Google Play Billing: answers unpaid (no purchase, no subscription); only a test may set a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static volatile List<Purchase> testPurchases = Collections.emptyList();
    private volatile boolean ready;

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * Only the non-negative codes; the library also defines negative ones, such as
     * SERVICE_DISCONNECTED (-1).
     */
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private BillingClient() {
    }

    /**
     * TEST ONLY: the purchases every client reports from now on (null or empty: none, the default).
     * The app itself never calls this; a test that sets purchases should clear them afterwards.
     */
    public static void setTestPurchases(List<Purchase> purchases) {
        testPurchases = purchases == null ? Collections.emptyList() : new ArrayList<>(purchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /** Answers OK, posted to the caller's looper (or the main looper). */
    public void startConnection(BillingClientStateListener listener) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    /** Lists each asked-for SKU with a made-up title, price and description; no introductory price. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            try {
                list.add(new SkuDetails(new JSONObject()
                        .put("productId", sku)
                        .put("type", params.getSkuType())
                        .put("title", "Premium " + sku + " (Trader Radar)")
                        .put("price", "1,99 €")
                        .put("price_amount_micros", 1990000L)
                        .put("description", "Stand-in offer: nothing can be bought on this build.")
                        .toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), list);
    }

    /** Buys nothing: answers BILLING_UNAVAILABLE. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result(BillingResponseCode.BILLING_UNAVAILABLE, "Stand-in billing: no purchases");
    }

    /** No purchases, unless a test set some with setTestPurchases. Answers at once. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>(testPurchases));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The listener is dropped. The library keeps it for purchase updates, and its build()
         * throws without a listener or enablePendingPurchases().
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
