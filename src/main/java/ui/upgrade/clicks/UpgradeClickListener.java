/*
 * Drives a premium-upgrade screen by binding one click listener per action code to the
 * UpgradePremiumOptionsActivity. Codes 1 to 3 restyle the three plan rows so only the chosen one
 * looks selected, log a tap event and store a SKU id in the activity's selectedSku. Any other
 * non-zero code reads that id back, looks up its SkuDetails, builds a buy-intent request bundle,
 * waits up to 5000 ms for the reply and opens ProxyBillingActivity with the returned
 * PendingIntent, logging the outcome to analytics. Code 0 closes the screen with RESULT_OK, so a
 * plan selection must be made before continuing for the intended SKU to be bought.
 */
package ui.upgrade.clicks;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.billing.BillingClientLifecycle;
import solmenia.app.scannerpdf.ui.upgrade.UpgradePremiumOptionsActivity;

import billingsupport.BillingResults;
import billingsupport.BuyIntentCallable;
import billingsupport.PurchaseResult;
import billingsupport.SubsBuyIntentCallable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import playbilling.BillingLogger;
import playbilling.ReadOnlyArrayList;
import playbilling.ReadOnlyList;

import app.scanner.ui.PremiumProducts;

/**
 * Each instance serves one view; both fields are fixed at construction and onClick picks the
 * behaviour from action alone, so the listener keeps no state of its own between clicks.
 */
public final class UpgradeClickListener implements View.OnClickListener {

    /**
     * Action code read in onClick: 0 closes the screen, 1 selects the yearly trial, 2 the monthly
     * plan, 3 the one-time purchase, and every other value, negatives included, continues to the
     * purchase.
     */
    public final int action;
    /**
     * Screen whose binding views, selectedSku, billingClientLifecycle and launching intent are
     * read or written by the handlers.
     */
    public final UpgradePremiumOptionsActivity activity;

    public UpgradeClickListener(final UpgradePremiumOptionsActivity upgradePremiumOptionsActivity, final int action) {
        this.action = action;
        this.activity = upgradePremiumOptionsActivity;
    }

    /**
     * Restyles the rows so only the yearly row has the rounded border, the filled check icon and
     * the iap_selected tint and text colour, while the other two rows go back to no background,
     * the empty icon and black; it then logs a tap event and records the yearly-trial SKU id.
     */
    private void selectYearlyTrial(final UpgradePremiumOptionsActivity upgradePremiumOptionsActivity, final View view) {
        upgradePremiumOptionsActivity.binding.yearlyLayout.setBackground(
                ContextCompat.getDrawable(upgradePremiumOptionsActivity, R.drawable.background_iap_border_rounded));
        upgradePremiumOptionsActivity.binding.monthlyLayout.setBackground(null);
        upgradePremiumOptionsActivity.binding.onetimeLayout.setBackground(null);
        upgradePremiumOptionsActivity.binding.yearlyCheck.setImageResource(R.drawable.ic_round_selected);
        upgradePremiumOptionsActivity.binding.monthlyCheck.setImageResource(R.drawable.ic_round_empty);
        upgradePremiumOptionsActivity.binding.onetimeCheck.setImageResource(R.drawable.ic_round_empty);
        // SRC_IN keeps the icon's own shape and alpha and replaces its colour with the given one,
        // so the same drawable shows in either the selected colour or black.
        upgradePremiumOptionsActivity.binding.yearlyCheck.setColorFilter(
                ContextCompat.getColor(upgradePremiumOptionsActivity, R.color.iap_selected), PorterDuff.Mode.SRC_IN);
        upgradePremiumOptionsActivity.binding.onetimeCheck.setColorFilter(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black), PorterDuff.Mode.SRC_IN);
        upgradePremiumOptionsActivity.binding.monthlyCheck.setColorFilter(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black), PorterDuff.Mode.SRC_IN);
        upgradePremiumOptionsActivity.binding.yearlyText.setTextColor(
                ContextCompat.getColor(upgradePremiumOptionsActivity, R.color.iap_selected));
        upgradePremiumOptionsActivity.binding.monthlyText.setTextColor(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black));
        upgradePremiumOptionsActivity.binding.onetimeText.setTextColor(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black));

        // The cap of 25 below equals this name's length, so the full name is sent unchanged; the
        // other event names in this class are capped the same way at exactly their own lengths.
        final String firebaseString = "zz_tap_start_yearly_trial";
        final Bundle firebaseBundle = new Bundle();
        String replace = firebaseString.substring(0, Math.min(firebaseString.length(), 25));
        // The event name and an empty Bundle go to the FirebaseAnalytics instance held by
        // ScannerApplication; the same pattern is repeated for every event below.
        FirebaseAnalytics mInstance = ScannerApplication.getInstance().firebaseAnalytics;
        mInstance.a.b(null, replace, firebaseBundle, false, true, null);

        final List<String> list = BillingClientLifecycle.SKU_LIST;
        final PremiumProducts.Companion companion2 = PremiumProducts.companion;
        // Only asserts that the premium product info is available.
        Objects.requireNonNull(companion2.getInstance());
        // If either requireNonNull throws a NullPointerException, the method leaves before
        // selectedSku is changed, so the previous selection and the row styling stay out of step.
        if (list.contains("sub.yearly.trial")) {
            Objects.requireNonNull(companion2.getInstance());
        }
        // Set last; continuePurchase uses this exact string as the key into skuDetailsMap, so it
        // must match the id under which the details were stored.
        upgradePremiumOptionsActivity.selectedSku = "sub.yearly.trial";
    }

    /**
     * Same restyling as the yearly case with the monthly row as the selected one; unlike the
     * yearly case it makes no premium-product check before recording the SKU id.
     */
    private void selectMonthly(final UpgradePremiumOptionsActivity upgradePremiumOptionsActivity, final View view) {
        upgradePremiumOptionsActivity.binding.yearlyLayout.setBackground(null);
        upgradePremiumOptionsActivity.binding.monthlyLayout.setBackground(
                ContextCompat.getDrawable(upgradePremiumOptionsActivity, R.drawable.background_iap_border_rounded));
        upgradePremiumOptionsActivity.binding.onetimeLayout.setBackground(null);
        upgradePremiumOptionsActivity.binding.yearlyCheck.setImageResource(R.drawable.ic_round_empty);
        upgradePremiumOptionsActivity.binding.monthlyCheck.setImageResource(R.drawable.ic_round_selected);
        upgradePremiumOptionsActivity.binding.onetimeCheck.setImageResource(R.drawable.ic_round_empty);
        upgradePremiumOptionsActivity.binding.yearlyCheck.setColorFilter(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black), PorterDuff.Mode.SRC_IN);
        upgradePremiumOptionsActivity.binding.monthlyCheck.setColorFilter(
                ContextCompat.getColor(upgradePremiumOptionsActivity, R.color.iap_selected), PorterDuff.Mode.SRC_IN);
        upgradePremiumOptionsActivity.binding.onetimeCheck.setColorFilter(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black), PorterDuff.Mode.SRC_IN);
        upgradePremiumOptionsActivity.binding.yearlyText.setTextColor(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black));
        upgradePremiumOptionsActivity.binding.monthlyText.setTextColor(
                ContextCompat.getColor(upgradePremiumOptionsActivity, R.color.iap_selected));
        upgradePremiumOptionsActivity.binding.onetimeText.setTextColor(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black));

        final String firebaseString = "zz_tap_upgrade_monthly";
        final Bundle firebaseBundle = new Bundle();
        // The cap of 22 equals the length of the name, so nothing is cut off.
        String replace = firebaseString.substring(0, Math.min(firebaseString.length(), 22));
        FirebaseAnalytics mInstance = ScannerApplication.getInstance().firebaseAnalytics;
        mInstance.a.b(null, replace, firebaseBundle, false, true, null);

        // Key later looked up in skuDetailsMap and matched again in the launch-event switch.
        upgradePremiumOptionsActivity.selectedSku = "sub.monthly";
    }

    /**
     * Same restyling with the one-time row selected, followed by its tap event and SKU id.
     */
    private void selectOnetime(final UpgradePremiumOptionsActivity upgradePremiumOptionsActivity, final View view) {
        upgradePremiumOptionsActivity.binding.yearlyLayout.setBackground(null);
        upgradePremiumOptionsActivity.binding.monthlyLayout.setBackground(null);
        upgradePremiumOptionsActivity.binding.onetimeLayout.setBackground(
                ContextCompat.getDrawable(upgradePremiumOptionsActivity, R.drawable.background_iap_border_rounded));
        upgradePremiumOptionsActivity.binding.yearlyCheck.setImageResource(R.drawable.ic_round_empty);
        upgradePremiumOptionsActivity.binding.monthlyCheck.setImageResource(R.drawable.ic_round_empty);
        upgradePremiumOptionsActivity.binding.onetimeCheck.setImageResource(R.drawable.ic_round_selected);
        upgradePremiumOptionsActivity.binding.yearlyCheck.setColorFilter(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black), PorterDuff.Mode.SRC_IN);
        upgradePremiumOptionsActivity.binding.monthlyCheck.setColorFilter(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black), PorterDuff.Mode.SRC_IN);
        upgradePremiumOptionsActivity.binding.onetimeCheck.setColorFilter(
                ContextCompat.getColor(upgradePremiumOptionsActivity, R.color.iap_selected), PorterDuff.Mode.SRC_IN);
        upgradePremiumOptionsActivity.binding.yearlyText.setTextColor(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black));
        upgradePremiumOptionsActivity.binding.monthlyText.setTextColor(
                ContextCompat.getColor(upgradePremiumOptionsActivity, android.R.color.black));
        upgradePremiumOptionsActivity.binding.onetimeText.setTextColor(
                ContextCompat.getColor(upgradePremiumOptionsActivity, R.color.iap_selected));

        final String firebaseString = "zz_tap_upgrade_onetime";
        final Bundle firebaseBundle = new Bundle();
        final String replace = firebaseString.substring(0, Math.min(firebaseString.length(), 22));
        final FirebaseAnalytics mInstance = ScannerApplication.getInstance().firebaseAnalytics;
        mInstance.a.b(null, replace, firebaseBundle, false, true, null);

        // Stored as-is; the launch-event switch below expects the same id on the launched
        // SkuDetails to log the one-time launch event.
        upgradePremiumOptionsActivity.selectedSku = "onetime";
    }

    /**
     * Logs the continue tap, then either starts the billing flow for the SKU in selectedSku or,
     * when no details exist for it, logs an error event and shows a toast. Every step runs on the
     * caller's thread, including a wait of up to 5000 ms for the buy intent.
     */
    private void continuePurchase(final UpgradePremiumOptionsActivity upgradePremiumOptionsActivity, final View view) {
        final String firebaseString = "zz_tap_continue_iap";
        final Bundle firebaseBundle = new Bundle();
        final String replace = firebaseString.substring(0, Math.min(firebaseString.length(), 19));
        final FirebaseAnalytics mInstance = ScannerApplication.getInstance().firebaseAnalytics;
        mInstance.a.b(null, replace, firebaseBundle, false, true, null);

        final String selectedSku = upgradePremiumOptionsActivity.selectedSku;
        final BillingClientLifecycle billingClientLifecycle = upgradePremiumOptionsActivity.billingClientLifecycle;

        // A null here covers both an unknown id and details not yet loaded; either case ends in
        // the toast branch, and no billing call is made.
        SkuDetails skuDetails = billingClientLifecycle.skuDetailsMap.get(selectedSku);
        if (skuDetails != null) {
            final BillingClientLifecycle billingClientLifecycle2 = upgradePremiumOptionsActivity.billingClientLifecycle;

            // The purchase is built from a list holding exactly this one entry.
            List<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);
            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (skuDetailsList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            if (skuDetailsList.size() > 1) {
                SkuDetails firstDetails = skuDetailsList.get(0);
                String firstType = firstDetails.c();
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    SkuDetails otherDetails = skuDetailsList.get(i);
                    if (!firstType.equals("play_pass_subs") && !otherDetails.c().equals("play_pass_subs") && !firstType.equals(otherDetails.c())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackage = firstDetails.d();
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    SkuDetails otherDetails = skuDetailsList.get(i);
                    if (!firstType.equals("play_pass_subs") && !otherDetails.c().equals("play_pass_subs") && !firstPackage.equals(otherDetails.d())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            com.android.billingclient.api.d_2 flowParams = new com.android.billingclient.api.d_2();
            boolean hasPackageName;
            // The flag is true whenever the first entry's d() is non-empty; stored in
            // flowParams.a, it alone is enough to trip the extra-params check further down when
            // billingClient.k is false.
            if (!skuDetailsList.get(0).d().isEmpty()) {
                hasPackageName = true;
            } else {
                hasPackageName = false;
            }
            flowParams.a = hasPackageName;
            flowParams.b = null;
            flowParams.d = null;
            flowParams.c = null;
            flowParams.e = 0;
            flowParams.g = new ArrayList<>(skuDetailsList);
            flowParams.h = false;
            flowParams.f = ReadOnlyArrayList.EMPTY;

            final com.android.billingclient.api.b_2 billingClient =
                    (com.android.billingclient.api.b_2) billingClientLifecycle2.billingClient;

            PurchaseResult launchResult;
            // When a() is false the flow stops with SERVICE_DISCONNECTED. Each failure path hands
            // its result to billingClient.c, while the successful launch path does not.
            if (!billingClient.a()) {
                launchResult = BillingResults.SERVICE_DISCONNECTED;
                billingClient.c(launchResult);
            } else {
                // Works on a copy of the SKU list; because productParams is the empty list,
                // firstProductParams ends up null and only the SKU path is used.
                final ArrayList<SkuDetails> list = new ArrayList<>();
                list.addAll(flowParams.g);
                final ReadOnlyList productParams = flowParams.f;
                final Iterator<SkuDetails> skuIterator = list.iterator();
                final SkuDetails firstSku = skuIterator.hasNext() ? skuIterator.next() : null;
                final Iterator paramsIterator = productParams.iterator();
                final com.android.billingclient.api.c_2 firstProductParams =
                        (com.android.billingclient.api.c_2) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                Objects.requireNonNull(firstSku);
                final String skuId = firstSku.b();
                final String skuType = firstSku.c();
                // The checks run in order and the first match wins. For example, with skuType
                // "subs" and h false the result is SUBSCRIPTIONS_UNSUPPORTED even if later checks
                // would also fail.
                if (skuType.equals("subs") && !billingClient.h) {
                    BillingLogger.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                    launchResult = BillingResults.SUBSCRIPTIONS_UNSUPPORTED;
                    billingClient.c(launchResult);
                } else if ((flowParams.h || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a)
                        && !billingClient.k) {
                    BillingLogger.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                    launchResult = BillingResults.EXTRA_PARAMS_UNSUPPORTED;
                    billingClient.c(launchResult);
                } else if (list.size() > 1 && !billingClient.r) {
                    BillingLogger.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                    launchResult = BillingResults.MULTI_ITEM_UNSUPPORTED;
                    billingClient.c(launchResult);
                } else if (!productParams.isEmpty() && !billingClient.s) {
                    BillingLogger.logWarning("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    launchResult = BillingResults.PRODUCT_DETAILS_UNSUPPORTED;
                    billingClient.c(launchResult);
                } else if (billingClient.u && !billingClient.k) {
                    BillingLogger.logWarning("BillingClient", "Current client doesn't support alternative billing.");
                    launchResult = BillingResults.ALTERNATIVE_BILLING_UNSUPPORTED;
                    billingClient.c(launchResult);
                } else {
                    // Stays null when the client cannot handle offer id tokens.
                    Callable callable;
                    // When k is true a full request Bundle is built for BuyIntentCallable;
                    // otherwise SubsBuyIntentCallable gets only the SKU id and type, and no bundle
                    // is built.
                    if (billingClient.k) {
                        boolean supportsPendingPurchases = billingClient.m;
                        boolean pendingPurchasesEnabled = billingClient.t;
                        String libraryVersion = billingClient.b;
                        // The bundle always carries the library version; each later key is added
                        // only when its source value is set, so absent options leave no key at
                        // all.
                        Bundle bundle = new Bundle();
                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                        if (flowParams.e != 0) {
                            bundle.putInt("prorationMode", flowParams.e);
                        }
                        if (!TextUtils.isEmpty(flowParams.b)) {
                            bundle.putString("accountId", flowParams.b);
                        }
                        if (!TextUtils.isEmpty(flowParams.d)) {
                            bundle.putString("obfuscatedProfileId", flowParams.d);
                        }
                        if (flowParams.h) {
                            bundle.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty(flowParams.c)) {
                            bundle.putString("oldSkuPurchaseToken", flowParams.c);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null);
                        }
                        // Both flags must be true for pending purchases to be requested.
                        if (supportsPendingPurchases && pendingPurchasesEnabled) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        if (billingClient.u) {
                            bundle.putBoolean("enableAlternativeBilling", true);
                        }
                        // Each per-entry list gets one element for every SKU, empty values
                        // included, so positions stay aligned with the SKU order; skuDetailsTokens
                        // is the exception and only collects non-empty tokens.
                        if (!list.isEmpty()) {
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            int offerTypeSet = 0;
                            boolean hasSerializedDocId = false;
                            for (SkuDetails details : list) {
                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                }
                                // Falls back to the snake_case key when the camelCase one yields
                                // an empty string.
                                String offerIdToken = details.b.optString("offerIdToken");
                                if (offerIdToken.isEmpty()) {
                                    offerIdToken = details.b.optString("offer_id_token");
                                }
                                String offerId = details.b.optString("offer_id");
                                int offerType = details.b.optInt("offer_type");
                                String serializedDocId = details.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                // Each has* flag turns true once any entry has a non-empty value,
                                // and only then is the whole list written. For example, two SKUs
                                // where only the second has offer id "A" give SKU_OFFER_ID_LIST
                                // ["", "A"].
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                // Turns 1 once any entry has a non-zero offer type; it never goes
                                // back to 0.
                                offerTypeSet |= offerType != 0 ? 1 : 0;
                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                serializedDocIds.add(serializedDocId);
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (hasOfferIdToken) {
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (offerTypeSet != 0) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocId) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            // Index 0 is skipped because the first SKU travels separately as
                            // skuId; ids and types go into two parallel lists of size n - 1.
                            if (list.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(list.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(list.size() - 1);
                                for (int i = 1; i < list.size(); i++) {
                                    additionalSkus.add(list.get(i).b());
                                    additionalSkuTypes.add(list.get(i).c());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            if (productParams.size() > 0) {
                                // Purchases built from product details params are not handled here.
                                productParams.get(0);
                                throw null;
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        // A request that carries offer id tokens when p is false gets no callable,
                        // which leads to OFFER_TOKEN_UNSUPPORTED below.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.p) {
                            callable = null;
                        } else {
                            boolean hasSkuPackageName;
                            // Whether the package name was written also decides the API version
                            // chosen below.
                            if (!TextUtils.isEmpty(firstSku.d())) {
                                bundle.putString("skuPackageName", firstSku.d());
                                hasSkuPackageName = true;
                            } else {
                                if (firstProductParams != null) {
                                    throw null;
                                }
                                hasSkuPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // The PROXY_PACKAGE extra comes from the intent that started this
                            // screen. A null intent only logs a warning, and the request still
                            // goes ahead without proxy keys.
                            Intent intent = upgradePremiumOptionsActivity.getIntent();
                            if (intent == null) {
                                BillingLogger.logWarning("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", stringExtra);
                                try {
                                    // If the proxy package is not installed, the literal "package
                                    // not found" is sent as its version instead of failing the
                                    // purchase.
                                    bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException unused) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // Picks the first matching case from the top. For example, with s
                            // false, q true and a package name present the result is 15; with only
                            // m true it is 9; with none of the flags set it is 6.
                            int apiVersion;
                            if (billingClient.s && !productParams.isEmpty()) {
                                apiVersion = 17;
                            } else if (billingClient.q && hasSkuPackageName) {
                                apiVersion = 15;
                            } else if (billingClient.m) {
                                apiVersion = 9;
                            } else if (flowParams.h) {
                                apiVersion = 7;
                            } else {
                                apiVersion = 6;
                            }
                            callable = new BuyIntentCallable(billingClient, apiVersion, skuId, skuType, flowParams, bundle);
                        }
                    } else {
                        callable = new SubsBuyIntentCallable(billingClient, skuId, skuType);
                    }
                    if (callable == null) {
                        launchResult = BillingResults.OFFER_TOKEN_UNSUPPORTED;
                        billingClient.c(launchResult);
                    } else {
                        // The wait below blocks this thread for at most 5000 ms, matching the
                        // timeout handed to f.
                        Future future = billingClient.f(callable, 5000L, null, billingClient.c);
                        try {
                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            // A response code of 0 counts as success; any other code is wrapped
                            // with its debug message into a new PurchaseResult and reported
                            // through c.
                            int responseCode = BillingLogger.getResponseCode(buyIntentBundle, "BillingClient");
                            String debugMessage = BillingLogger.getDebugMessage(buyIntentBundle, "BillingClient");
                            if (responseCode != 0) {
                                BillingLogger.logWarning("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                launchResult = new PurchaseResult();
                                launchResult.responseCode = responseCode;
                                launchResult.debugMessage = debugMessage;
                                billingClient.c(launchResult);
                            } else {
                                // The PendingIntent from the reply is passed on under the same
                                // BUY_INTENT key, and ProxyBillingActivity is started from this
                                // screen to show the purchase UI.
                                Intent intent = new Intent(upgradePremiumOptionsActivity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                upgradePremiumOptionsActivity.startActivity(intent);
                                launchResult = BillingResults.OK;
                            }
                        } catch (TimeoutException | CancellationException e) {
                            BillingLogger.logException("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            launchResult = BillingResults.SERVICE_TIMEOUT;
                            billingClient.c(launchResult);
                        } catch (Exception e) {
                            BillingLogger.logException("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                            launchResult = BillingResults.SERVICE_DISCONNECTED;
                            billingClient.c(launchResult);
                        }
                    }
                }
            }

            String launchEvent = null;
            // A result code of 0 logs a per-SKU event chosen by the launched SKU's b(); an id
            // outside the three known ones leaves launchEvent null, so nothing is logged. Any
            // non-zero code logs the single failed event.
            if (launchResult.responseCode == 0) {
                String launchedSku = skuDetails.b();
                switch (launchedSku) {
                    case "onetime":
                        launchEvent = "zz_launch_billing_onetime";
                        launchEvent = launchEvent.substring(0, Math.min(launchEvent.length(), 25));
                        break;
                    case "sub.yearly.trial":
                        launchEvent = "zz_launch_billing_yearly_trial";
                        launchEvent = launchEvent.substring(0, Math.min(launchEvent.length(), 30));
                        break;
                    case "sub.monthly":
                        launchEvent = "zz_launch_billing_monthly";
                        launchEvent = launchEvent.substring(0, Math.min(launchEvent.length(), 25));
                        break;
                    default:
                        break;
                }
            } else {
                launchEvent = "zz_launch_billing_failed";
                launchEvent = launchEvent.substring(0, Math.min(launchEvent.length(), 24));
            }
            if (launchEvent != null) {
                final Bundle bundle3 = new Bundle();
                final FirebaseAnalytics mInstance1 = ScannerApplication.getInstance().firebaseAnalytics;
                mInstance1.a.b(null, launchEvent, bundle3, false, true, null);
            }
            // Logged after every launch attempt, whatever its outcome, but only when details for
            // the selected SKU were found.
            final String launchBillingCalled = "zz_launch_billing_called";
            final Bundle calledBundle = new Bundle();
            final String calledEvent = launchBillingCalled.substring(0, Math.min(launchBillingCalled.length(), 24));
            final FirebaseAnalytics mInstance2 = ScannerApplication.getInstance().firebaseAnalytics;
            mInstance2.a.b(null, calledEvent, calledBundle, false, true, null);
        } else {
            // Reached when skuDetailsMap has no entry for selectedSku. The error event is logged
            // first, then a short toast shows the please_check_internet string.
            final String errorSku = "zz_billing_skudetails_error";
            final Bundle errorBundle = new Bundle();
            final String errorEvent = errorSku.substring(0, Math.min(errorSku.length(), 27));
            final FirebaseAnalytics mInstance2 = ScannerApplication.getInstance().firebaseAnalytics;
            mInstance2.a.b(null, errorEvent, errorBundle, false, true, null);

            Toast.makeText(upgradePremiumOptionsActivity.getApplicationContext(), upgradePremiumOptionsActivity.getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches on the fixed action code and returns right after each handled case, so exactly
     * one handler runs per click.
     */
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                // Must directly follow finish() to take effect: the screen underneath stays in
                // place while this one slides down.
                this.activity.overridePendingTransition(R.anim.stay, R.anim.slide_down);
                return;
            case 1:
                this.selectYearlyTrial(this.activity, view);
                return;
            case 2:
                this.selectMonthly(this.activity, view);
                return;
            case 3:
                this.selectOnetime(this.activity, view);
                return;
            // Any code other than 0 to 3 starts the purchase, so a new button that needs different
            // handling needs its own case above this one.
            default:
                this.continuePurchase(this.activity, view);
        }
    }
}
