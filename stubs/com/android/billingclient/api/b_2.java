package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Play Billing stand-in: BillingClientImpl under its R8 name. It connects at once and answers
 * unpaid: it owns no purchase unless a test's own call to own() adds one. Answers come
 * asynchronously on the main thread.
 */
public class b_2 extends BillingClient {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    public final Context e;
    public final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> ownedTypes = new ArrayList<>();
    private final List<Purchase> owned = new ArrayList<>();
    private volatile int state = DISCONNECTED;

    b_2(Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    /** Only tests call this: makes the account own purchase, of skuType ("inapp" or "subs"). */
    public synchronized void own(String skuType, Purchase purchase) {
        ownedTypes.add(skuType);
        owned.add(purchase);
    }

    @Override
    public boolean isReady() {
        return state == CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            if (state == CLOSED) {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                        "Client was already closed and can't be reused. Please create another instance."));
            } else {
                state = CONNECTED;
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    @Override
    public void endConnection() {
        state = CLOSED;
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        mainHandler.post(() -> {
            List<Purchase> found = new ArrayList<>();
            if (!isReady()) {
                responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                        "Service connection is disconnected."), found);
                return;
            }
            synchronized (this) {
                for (int i = 0; i < owned.size(); i++) {
                    if (ownedTypes.get(i).equals(skuType)) {
                        found.add(owned.get(i));
                    }
                }
            }
            responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), found);
        });
    }

    static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
