package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Plain stand-in for the Google Mobile Ads SDK: the internal app-open loader (L2 options, b1 callback, P1 load). */
public final class mm {
    private mg callback;

    public void L2(fl options) throws RemoteException {
    }

    public void b1(mg callback) throws RemoteException {
        this.callback = callback;
    }

    /** Answers later on the main thread: a new ad, or a failure while LoadAdError.failLoads is set. */
    public void P1(co request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (LoadAdError.failLoads) {
                callback.callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
            } else {
                callback.callback.onAdLoaded(new AppOpenAd());
            }
        });
    }
}
