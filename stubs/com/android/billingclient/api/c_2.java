package com.android.billingclient.api;

/** Play Billing stand-in: BillingFlowParams.ProductDetailsParams under its R8 name (the app passes none). */
public final class c_2 {
}
