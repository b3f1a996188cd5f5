package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

/** Plain stand-in for the Google Mobile Ads SDK: the internal native ad loader. */
public final class ko {
    private final lo builder;

    public ko(lo builder) {
        this.builder = builder;
    }

    /** Answers later on the main thread: count new native ads, or one failure while LoadAdError.failLoads is set. */
    public void k1(co request, int count) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (LoadAdError.failLoads) {
                if (builder.adListener != null) {
                    builder.adListener.listener.c(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
                }
            } else if (builder.nativeListener != null) {
                for (int i = 0; i < count; i++) {
                    builder.nativeListener.listener.a(new o5.b_2());
                }
            }
        });
    }
}
