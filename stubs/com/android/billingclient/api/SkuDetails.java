// Stand-in for Google Play Billing: details of a product, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    /**
     * Accepts an empty productId or type; Play Billing's constructor throws.
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        originalJson = jsonSkuDetails;
        json = new JSONObject(jsonSkuDetails);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSku() { return json.optString("productId"); }

    public String getType() { return json.optString("type"); }

    public String getTitle() { return json.optString("title"); }

    public String getDescription() { return json.optString("description"); }

    public String getPrice() { return json.optString("price"); }

    public String getIntroductoryPrice() { return json.optString("introductoryPrice"); }

    public long getIntroductoryPriceAmountMicros() { return json.optLong("introductoryPriceAmountMicros"); }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
