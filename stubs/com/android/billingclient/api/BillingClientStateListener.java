package com.android.billingclient.api;

/** Play Billing stand-in: told when the connection is set up or lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
