package solmenia.app.scannerpdf.billing;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.scanner.ui.PremiumManager;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Follows the process lifecycle: on create it connects to Play Billing and asks which purchases the
 * user owns; the answer sets PremiumManager (premium when a product of SKU_LIST is purchased).
 */
public final class BillingClientLifecycle implements DefaultLifecycleObserver, PurchasesUpdatedListener,
        BillingClientStateListener {
    private static final String TAG = "BillingLifecycle";
    public static final Companion companion = new Companion(null);
    public static volatile BillingClientLifecycle instance;
    public static final List<String> SKU_LIST = Collections.unmodifiableList(
            Arrays.asList("sub.yearly.trial", "sub.monthly", "onetime"));

    public final Application app;
    public BillingClient billingClient;

    public BillingClientLifecycle(Application app, DefaultConstructorMarker marker) {
        this.app = app;
        this.billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryPurchasesAsync(false);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    /**
     * Asks for the owned one-time products, then the subscriptions; only when both answers are OK
     * does it set PremiumManager, so a failed query leaves the known status as it was. restore is
     * true when the user asked for it.
     */
    public void queryPurchasesAsync(boolean restore) {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (inappResult, inapp) -> {
            if (inappResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Log.w(TAG, "queryPurchases inapp: " + inappResult.getDebugMessage());
                return;
            }
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subs) -> {
                if (subsResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.w(TAG, "queryPurchases subs: " + subsResult.getDebugMessage());
                    return;
                }
                PremiumManager.Companion.getInstance().setPremium(hasPremium(inapp) || hasPremium(subs));
            });
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && hasPremium(purchases)) {
            PremiumManager.Companion.getInstance().setPremium(true);
        }
    }

    private static boolean hasPremium(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && !Collections.disjoint(purchase.getSkus(), SKU_LIST)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
