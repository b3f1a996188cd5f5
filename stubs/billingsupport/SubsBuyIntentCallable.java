package billingsupport;

import android.os.Bundle;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

/** Play Billing stand-in: asks the client's service for a buy intent the old way (API 3, no extra params). */
public final class SubsBuyIntentCallable implements Callable<Bundle> {
    private final b_2 client;
    private final String skuId;
    private final String skuType;

    public SubsBuyIntentCallable(b_2 client, String skuId, String skuType) {
        this.client = client;
        this.skuId = skuId;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(3, skuId, skuType, null);
    }
}
