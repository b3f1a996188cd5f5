package com.android.billingclient.api;

import java.util.List;

/** Play Billing stand-in: the answer to queryPurchasesAsync. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
