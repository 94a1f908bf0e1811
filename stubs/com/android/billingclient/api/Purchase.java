// Stand-in for Google Play Billing: a purchase, read from its JSON; only a test makes one (see BillingClient.setTestPurchases).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    /** JSON keys read: productId or productIds, purchaseToken, purchaseTime, purchaseState (4 pending, else purchased), autoRenewing, acknowledged. */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        originalJson = jsonPurchaseInfo;
        this.signature = signature;
        json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) skus.add(ids.optString(i));
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    public String getPurchaseToken() { return json.optString("purchaseToken", json.optString("token")); }

    public long getPurchaseTime() { return json.optLong("purchaseTime"); }

    public int getPurchaseState() {
        return json.optInt("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAutoRenewing() { return json.optBoolean("autoRenewing"); }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged", true); }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
