/*
 * Runs the app's ads for non-premium users through one manager made by Setup.init. It loads an
 * interstitial at construction, loads the next one after each dismissal or show error, schedules a
 * retry after a failed load, and requests native ads whose results reach nativeAds through
 * EdgeAnalyzer. Screens call showInterstitial directly, or countAndShow, which lets only every
 * eleventh call through. A non-forced show also needs the 30-second gap and the enabled flag.
 * Callers learn the outcome through AdCallback: onAdDismissed when they may carry on, and
 * onAdNotShown when an ad was due but none could be shown.
 */
package app.scanner.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.firebase.analytics.FirebaseAnalytics;

import events.EventNames;

import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ScannerApplication;

import app.ads.bo;
import app.ads.by;
import app.ads.co;
import app.ads.im;
import app.ads.ko;
import app.ads.lo;
import app.ads.m00;
import app.ads.nl;
import app.ads.qk;
import app.ads.ql;
import app.ads.sl;
import app.ads.yk;

import j5.v0_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;

public final class AdManager {
    /**
     * Set once by Setup.init and kept for the process, so the Context given to the first init call
     * is the one every later caller shares.
     */
    @SuppressLint("StaticFieldLeak")
    public static AdManager instance;
    public static final Setup Companion = new Setup(null);
    public final Context context;
    /**
     * Counts countAndShow calls since the last reset, so between calls it stays from 0 to 10.
     */
    public int showCount;
    /**
     * Wall-clock milliseconds of the last show; starting at 0 lets the first canShowInterstitial
     * check pass.
     */
    public long lastShownTime;
    /**
     * Needed by canShowInterstitial for a non-forced show; forced shows skip that check and so
     * ignore this flag.
     */
    public boolean enabled;
    /**
     * True while a load is in flight, so repeated loadInterstitial calls don't start overlapping
     * loads; both load callbacks clear it.
     */
    public boolean loadingInterstitial;
    /**
     * Null when no loaded ad is ready; showInterstitial starts a load when it finds it null.
     */
    public k5.a_2 interstitialAd;
    /**
     * Callback for the ad on screen, read by the show callbacks; it is separate from the listener
     * parameters of the show methods.
     */
    public AdCallback listener;
    public com.google.android.gms.ads.AdView bannerView;
    /**
     * Starts at the epoch and is updated by BannerAdListener when a banner loads.
     */
    public Date lastLoadTime;

    public ArrayList<o5.b_2> nativeAds = new ArrayList<>();

    public AdManager(Context context, DefaultConstructorMarker marker) {
        this.context = context;
        lastLoadTime = new Date(0);
        enabled = true;
        // Starts the first interstitial load at once so an ad can be ready before the first show;
        // for premium users it does nothing.
        loadInterstitial();
        // The native ad request is set up only here, and only when the user is not premium at
        // construction time; a later change of status does not redo it.
        if (!PremiumStatus.isPremium(PremiumManager.Companion)) {
            String nativeUnitId = context.getResources().getString(R.string.admob_native_unit);
            ql builder = sl.f.b;
            by options = new by();
            im nativeAd = (im) new nl(builder, context, nativeUnitId, options).d(context, false);
            try {
                // Loaded native ads come back through EdgeAnalyzer.a and are added to nativeAds.
                nativeAd.w0(new m00(new EdgeAnalyzer(this)));
            } catch (RemoteException e) {
                v0_2.k("Failed to add google native ad listener", e);
            }
            try {
                nativeAd.q0(new qk(new NativeAdListener()));
            } catch (RemoteException e) {
                v0_2.k("Failed to set AdListener.", e);
            }
            b5.d_2 adLoader;
            // If the loader can't be built from the native ad object, a fallback loader is built,
            // so the load call below still has a loader to use.
            try {
                adLoader = new b5.d_2(context, nativeAd.b(), yk.a);
            } catch (RemoteException e) {
                v0_2.h("Failed to build AdLoader.", e);
                lo lo = new lo();
                adLoader = new b5.d_2(context, new ko(lo), yk.a);
            }
            // The request carries the one fixed string added to requestBuilder.d; a failed load
            // call is only logged and not retried here.
            bo requestBuilder = new bo();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            co adRequest = new co(requestBuilder);
            try {
                adLoader.c.k1(adLoader.a.a(adLoader.b, adRequest), 1);
            } catch (RemoteException e2) {
                v0_2.h("Failed to load ads.", e2);
            }
        }
    }

    public final void loadInterstitial() {
        // Premium users get no load, and interstitialAd keeps whatever value it had.
        if (!PremiumStatus.isPremium(PremiumManager.Companion)) {
            if (!loadingInterstitial) {
                loadingInterstitial = true;
                b5.e_2.a_2 requestBuilder = new b5.e_2.a_2();
                b5.e_2 request = new b5.e_2(requestBuilder);
                k5.a_2.a(context, context.getResources().getString(R.string.admob_interstitial_unit), request, new k5.b_2() {
                    @Override
                    public void a(b5.k_2 loadAdError) {
                        // The ad and the in-flight flag are cleared before the retry is scheduled,
                        // so a later loadInterstitial call is not blocked by the guard above.
                        interstitialAd = null;
                        loadingInterstitial = false;
                        Intrinsics.checkNotNullParameter("Banner load failed " + loadAdError, "msg");
                        // Retry loading after five minutes
                        new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRetryTask(AdManager.this), 300000L);
                    }

                    @Override
                    public void b(Object p0) {
                        k5.a_2 ad = (k5.a_2) p0;
                        // The new ad replaces any earlier one, and clearing the flag lets a later
                        // reload start.
                        interstitialAd = ad;
                        loadingInterstitial = false;
                        // The event name is cut to at most 40 characters; this one has 18, so
                        // min(40, 18) = 18 keeps it whole.
                        String eventName = "zz_loaded_full_ads".substring(0, Math.min(40, 18));
                        Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        Bundle bundle = new Bundle();
                        FirebaseAnalytics firebaseAnalytics = ScannerApplication.getInstance().firebaseAnalytics;
                        // Analytics must be set up on the application before an ad loads;
                        // otherwise this throws instead of logging the event.
                        if (firebaseAnalytics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                        firebaseAnalytics.a.b(null, eventName, bundle, false, true, null);
                    }
                });
            }
        }
    }

    public final void showInterstitial(Activity activity, boolean force, AdCallback listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // showAds ends up true only for non-premium users, and only when force is set or the
        // 30-second gap and enabled flag allow a show. Example: a non-premium user 10 s after the
        // last show, with force false, gets false.
        boolean showAds = !PremiumStatus.isPremium(PremiumManager.Companion);
        if (!force && !canShowInterstitial()) {
            showAds = false;
        }
        // Nothing is shown in this branch. A missing ad starts a load; the listener then gets
        // onAdNotShown if an ad was due, or onAdDismissed if none was, as for premium users or a
        // call that comes too early.
        if (interstitialAd == null || !showAds) {
            if (interstitialAd == null) {
                loadInterstitial();
            }
            if (showAds) {
                if (listener != null)
                    listener.onAdNotShown();
            } else {
                if (listener != null)
                    listener.onAdDismissed();
            }
        } else {
            String eventName = EventNames.truncate("zz_show_full_ads", "eventName", 40, 16, 0,
                    "this as java.lang.String\u2026ing(startIndex, endIndex)");
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = ScannerApplication.getInstance().firebaseAnalytics;
            if (firebaseAnalytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            firebaseAnalytics.a.b(null, eventName, bundle, false, true, null);

            // The caller's listener is kept for the callbacks below, and the time is stamped
            // before the show, so the 30-second gap counts from this moment.
            this.listener = listener;
            lastShownTime = System.currentTimeMillis();
            if (interstitialAd != null) {
                interstitialAd.b(new b5.j_2() {
                    @Override
                    public void a() {
                        // On dismissal the stored listener is not cleared; control goes back to
                        // the caller, then the next ad starts loading.
                        AdCallback cb;
                        cb = AdManager.this.listener;
                        if (cb != null)
                            cb.onAdDismissed();
                        loadInterstitial();
                    }

                    @Override
                    public void b(b5.a_2 adError) {
                        // The caller goes on without the ad, and a new ad replaces the one that
                        // failed.
                        AdCallback cb = AdManager.this.listener;
                        AdManager.this.listener = null;
                        interstitialAd = null;
                        if (cb != null)
                            cb.onAdNotShown();
                        loadInterstitial();
                    }

                    @Override
                    public void c() {
                        // Once this runs, showInterstitial finds no ad and starts a load rather
                        // than showing this one again.
                        interstitialAd = null;
                    }
                });

            }
            k5.a_2 ad = interstitialAd;
            Intrinsics.checkNotNull(ad);
            ad.d(activity);
        }
    }

    public final boolean canShowInterstitial() {
        // The difference is in milliseconds and is compared with 30 seconds below.
        long sinceLastShown = System.currentTimeMillis() - lastShownTime;
        // getConfig() must return non-null here, or Intrinsics.checkNotNull throws; the value is
        // not otherwise used.
        Intrinsics.checkNotNull(PremiumProducts.INSTANCE.getConfig());
        // Example: last shown at t = 100000 ms and asked at t = 125000 ms gives 25000 < 30000, so
        // false; at t = 130000 ms it is true if enabled.
        return sinceLastShown >= 30 * 1000L && enabled;
    }

    public final void countAndShow(Activity activity, final AdCallback listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Calls 1 to 10 show nothing and tell the listener at once. Call 11 resets the counter to
        // 0 and tries a non-forced show, which tells the listener how it ended.
        int newCount = showCount + 1;
        showCount = newCount;
        Intrinsics.checkNotNull(PremiumProducts.INSTANCE.getConfig());
        // The counter is reset before the show, so the next ten calls are skipped even when this
        // show is refused by the 30-second gap or finds no loaded ad.
        if (newCount > 10) {
            showCount = 0;
            showInterstitial(activity, false, listener);
        } else if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public static final class Setup {
        public Setup(DefaultConstructorMarker marker) {
        }

        /** Creates the one AdManager (instance) on the given context, unless it exists already. */
        public final synchronized AdManager init(Context context) {
            if (instance == null) {
                instance = new AdManager(context, null);
            }
            return instance;
        }
    }

    /**
     * Outcome callbacks for a show request; showInterstitial calls one of them at once when
     * nothing is shown, or later from the ad's callbacks.
     */
    public interface AdCallback {
        void onAdDismissed();
        void onAdNotShown();
    }

}
