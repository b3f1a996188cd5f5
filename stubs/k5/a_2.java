package k5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

/** Plain stand-in for the Google Mobile Ads SDK: InterstitialAd under its R8 name (a load, b set callback, d show). */
public class a_2 {
    private b5.j_2 callback;

    /** Answers later on the main thread: a new ad, or a failure while LoadAdError.failLoads is set. */
    public static void a(Context context, String adUnitId, b5.e_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (LoadAdError.failLoads) {
                loadCallback.a(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
            } else {
                loadCallback.b(new a_2());
            }
        });
    }

    public void b(b5.j_2 callback) {
        this.callback = callback;
    }

    /** Reports shown, then dismissed, on the main thread. */
    public void d(Activity activity) {
        b5.j_2 cb = callback;
        if (cb != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(cb::c);
            handler.post(cb::a);
        }
    }
}
