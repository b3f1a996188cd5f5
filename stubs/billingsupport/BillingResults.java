/*
 * Holds fixed launch results; -3 and -2 are named here since this stub's BillingResponseCode lacks
 * SERVICE_TIMEOUT and FEATURE_NOT_SUPPORTED, which the library defines.
 */
package billingsupport;

/** Play Billing stand-in: the launch flow's fixed results (codes as BillingClient.BillingResponseCode). */
public final class BillingResults {
    private static final int SERVICE_TIMEOUT_CODE = -3;
    private static final int FEATURE_NOT_SUPPORTED = -2;

    public static final PurchaseResult OK = new PurchaseResult(0, "");
    public static final PurchaseResult SERVICE_DISCONNECTED = new PurchaseResult(-1, "Service connection is disconnected.");
    public static final PurchaseResult SERVICE_TIMEOUT = new PurchaseResult(SERVICE_TIMEOUT_CODE, "Timeout communicating with service.");
    public static final PurchaseResult SUBSCRIPTIONS_UNSUPPORTED = new PurchaseResult(FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final PurchaseResult EXTRA_PARAMS_UNSUPPORTED = new PurchaseResult(FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final PurchaseResult MULTI_ITEM_UNSUPPORTED = new PurchaseResult(FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final PurchaseResult PRODUCT_DETAILS_UNSUPPORTED = new PurchaseResult(FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    public static final PurchaseResult ALTERNATIVE_BILLING_UNSUPPORTED = new PurchaseResult(FEATURE_NOT_SUPPORTED, "Play Store version installed does not support alternative billing.");
    public static final PurchaseResult OFFER_TOKEN_UNSUPPORTED = new PurchaseResult(FEATURE_NOT_SUPPORTED, "Client does not support offer id tokens.");

    private BillingResults() {
    }
}
