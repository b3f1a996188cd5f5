package com.android.billingclient.api;

import java.util.List;

/** Play Billing stand-in: receives the answer to querySkuDetailsAsync. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
