// Stand-in for Google Play Billing: purchase update callback (the stand-in never calls it: nothing is bought).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
