package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

/** Plain stand-in for the Google Mobile Ads SDK: the app-open ad. */
public class AppOpenAd {
    private b5.j_2 callback;

    public void setFullScreenContentCallback(b5.j_2 callback) {
        this.callback = callback;
    }

    /** Reports shown, then dismissed, on the main thread. */
    public void show(Activity activity) {
        b5.j_2 cb = callback;
        if (cb != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(cb::c);
            handler.post(cb::a);
        }
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
