package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Play Billing stand-in: BillingClientImpl under its R8 name. It connects at once and answers
 * unpaid: it owns no purchase unless a test's own call to own() adds one, and it refuses every buy
 * intent, so no purchase completes. It gives details for the products asked about. Answers come
 * asynchronously on the main thread (c).
 */
public class b_2 extends BillingClient {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    /** The library version the launch flow reports. */
    public final String b = "stand-in";
    /** The main-thread handler that answers are posted on. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    /**
     * What the connected service supports, as the launch flow reads it: h subscriptions, k extra
     * buy-intent params, m pending purchases, p offer id tokens, q API 15, r multi-item purchases,
     * s ProductDetails; t pending purchases enabled (the builder requires it), u alternative billing.
     */
    public boolean h, k, m, p, q, r, s, u;
    public final boolean t = true;
    public final PurchasesUpdatedListener listener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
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

    /** isReady under its R8 name. */
    public boolean a() {
        return isReady();
    }

    @Override
    public boolean isReady() {
        return state == CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        c.post(() -> {
            if (state == CLOSED) {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                        "Client was already closed and can't be reused. Please create another instance."));
            } else {
                state = CONNECTED;
                h = k = m = p = q = r = s = true;
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    @Override
    public void endConnection() {
        state = CLOSED;
        executor.shutdown();
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        c.post(() -> {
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

    /** Answers with one SkuDetails per asked id, of the asked type, in this app's package. */
    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        c.post(() -> {
            List<SkuDetails> found = new ArrayList<>();
            if (!isReady()) {
                responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                        "Service connection is disconnected."), found);
                return;
            }
            try {
                for (String sku : params.getSkusList()) {
                    found.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType())
                            .put("packageName", e.getPackageName()).toString()));
                }
            } catch (JSONException error) {
                throw new IllegalStateException(error);
            }
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
        });
    }

    /** Reports a failed launch to the purchases listener, on the main thread, and hands it back. */
    public BillingResult c(BillingResult launchResult) {
        c.post(() -> listener.onPurchasesUpdated(launchResult, null));
        return launchResult;
    }

    /** Runs a service call off the main thread. */
    public <T> Future<T> f(Callable<T> callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return executor.submit(callable);
    }

    /** The service's buy-intent answer: the stand-in sells nothing, so it is always BILLING_UNAVAILABLE. */
    public Bundle getBuyIntent(int apiVersion, String sku, String skuType, Bundle extraParams) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", BillingResponseCode.BILLING_UNAVAILABLE);
        answer.putString("DEBUG_MESSAGE", "Billing stand-in: purchases are not available.");
        return answer;
    }

    static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
