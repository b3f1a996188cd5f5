/*
 * Ignores flowParams; the client stub's getBuyIntent answers BILLING_UNAVAILABLE instead of asking
 * Google Play.
 */
package billingsupport;

import android.os.Bundle;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;

import java.util.concurrent.Callable;

/** Play Billing stand-in: asks the client's service for a buy intent, with the flow's extra params. */
public final class BuyIntentCallable implements Callable<Bundle> {
    private final b_2 client;
    private final int apiVersion;
    private final String skuId;
    private final String skuType;
    private final Bundle extraParams;

    public BuyIntentCallable(b_2 client, int apiVersion, String skuId, String skuType, d_2 flowParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuId = skuId;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(apiVersion, skuId, skuType, extraParams);
    }
}
