package com.android.billingclient.api;

import java.util.List;

/** Play Billing stand-in: told about purchases made or changed. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
