package billingsupport;

import com.android.billingclient.api.BillingResult;

/** Play Billing stand-in: BillingResult under another name; the launch flow sets its fields. */
public final class PurchaseResult extends BillingResult {
    public PurchaseResult() {
    }

    PurchaseResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
