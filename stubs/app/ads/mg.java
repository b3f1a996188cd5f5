package app.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** Plain stand-in for the Google Mobile Ads SDK: the internal wrapper of an app-open load callback. */
public final class mg {
    public final AppOpenAd.AppOpenAdLoadCallback callback;

    public mg(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }
}
