package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Play Billing stand-in: the screen that would show the store's purchase sheet. The stand-in sells
 * nothing, so it only closes (its buy-intent answer never leads here).
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
