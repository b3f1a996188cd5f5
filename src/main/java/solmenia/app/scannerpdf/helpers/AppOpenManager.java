/*
 * Shows an app-open ad when the app process comes back to the foreground, and otherwise keeps one
 * ad loaded and ready. The constructor registers the instance for per-activity callbacks and for
 * process lifecycle events. The activity callbacks track which activity an ad would be shown over.
 * On each process start, onStart either shows the cached ad or calls loadAd. The load callback
 * stores the ad and its load time, which isAdAvailable uses to expire it. Premium status and
 * AdManager's canShowInterstitial check can each block showing.
 */
package solmenia.app.scannerpdf.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.scanner.ui.AdManager;
import ads.AdPolicy;
import app.scanner.ui.AppOpenAdListener;
import app.scanner.ui.PremiumManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ScannerApplication;

import app.ads.bo;
import app.ads.by;
import app.ads.co;
import app.ads.fl;
import app.ads.kl;
import app.ads.mg;
import app.ads.mm;
import app.ads.sl;
import app.ads.yk;
import app.ads.zk;

import j5.v0_2;

import java.util.Date;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final ScannerApplication application;
    public Activity currentActivity;
    /**
     * Wall-clock milliseconds at which appOpenAd arrived; isAdAvailable compares against it.
     */
    public long loadTime;
    /**
     * Static, so it is shared by every instance; onStart reads it so a second ad is not shown
     * while one is flagged as on screen.
     */
    public static boolean isAdShowing;

    public AppOpenManager(ScannerApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START once when the whole app comes to the foreground,
        // not on every activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // A still-fresh cached ad stops a new request, so at most one unexpired ad is held.
        if (isAdAvailable()) {
            return;
        }

        // No ad is requested when PremiumManager has no instance or reports premium.
        if (PremiumManager.companion.getInstance() == null || AdPolicy.isPremium(PremiumManager.companion)) {
            return;
        }

        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // This timestamp starts the expiry window checked in isAdAvailable.
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };

        // Register a test device for the request
        bo adRequestBuilder = new bo();
        adRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        co request = new co(adRequestBuilder);
        Application context = application;
        String adUnitId = application.getString(R.string.admob_app_open_unit);
        AppOpenAd.AppOpenAdLoadCallback loadCallback = this.loadCallback;

        // Preconditions.checkNotNull throws a NullPointerException with the given message, so a
        // missing context or unit id stops the load before any request is built.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        by adLoadOptions = new by();
        yk transformer = yk.a;

        // A RemoteException is only logged, leaving appOpenAd unchanged so a later onStart can
        // call loadAd again.
        try {
            kl adLoaderBuilder = new kl(sl.f.b, context, zk.r(), adUnitId, adLoadOptions, 1);
            mm adLoader = (mm) adLoaderBuilder.d(context, false);
            fl adOptions = new fl(1);
            if (adLoader != null) {
                adLoader.L2(adOptions);
                adLoader.b1(new mg(loadCallback, adUnitId));
                adLoader.P1(transformer.a(context, request));
            }
        } catch (RemoteException e) {
            v0_2.l("#007 Could not call remote method.", e);
        }
    }

    // A loaded ad is only used within four hours of loading
    public final boolean isAdAvailable() {
        // 14400000 is 4 × 60 × 60 × 1000 milliseconds; the comparison is strict, so an ad loaded
        // exactly four hours ago counts as expired.
        return appOpenAd != null && (new Date().getTime() - loadTime < 14400000L);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public final void onStart() {
        // Each later check can only clear this flag, so every condition must pass for an ad to
        // show.
        boolean shouldTryShowAd = !isAdShowing && isAdAvailable();
        if (PremiumManager.companion.getInstance() == null || AdPolicy.isPremium(PremiumManager.companion)) {
            shouldTryShowAd = false;
        }

        // A missing AdManager also blocks showing, as does its canShowInterstitial gate.
        AdManager adManager = AdManager.instance;
        if (adManager != null) {
            if (!adManager.canShowInterstitial()) {
                shouldTryShowAd = false;
            }
        } else {
            shouldTryShowAd = false;
        }

        if (shouldTryShowAd) {
            Activity activity = currentActivity;
            if (activity != null) {
                AppOpenAdListener appOpenAdListener = new AppOpenAdListener(this);
                // The show time is recorded on the same AdManager whose canShowInterstitial gate
                // was just checked.
                adManager.lastShownTime = System.currentTimeMillis();
                AppOpenAd appOpenAd = this.appOpenAd;
                if (appOpenAd != null) {
                    appOpenAd.setFullScreenContentCallback(appOpenAdListener);
                }

                appOpenAd.show(activity);

                // Analytics event names are truncated to 40 characters
                String event = "zz_show_app_open_ads";
                // The name has 20 characters, so the substring keeps it whole; only a name longer
                // than 40 would be cut.
                String eventName = event.substring(0, Math.min(40, event.length()));
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = ScannerApplication.getInstance().firebaseAnalytics;
                firebaseAnalytics.a.b(null, eventName, bundle, false, true, null);
            }
        } else {
            // When showing is blocked, this tries to preload instead; loadAd returns early if an
            // ad is fresh or the user is premium.
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on both start and resume so the ad is shown over the activity now in front.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any activity's destruction, so onStart will not show an ad until another
        // activity starts.
        this.currentActivity = null;
    }
}
