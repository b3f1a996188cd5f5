package app.scanner.ui;

import android.util.Log;

/** The native ad's listener in AdManager: a failed load is only logged. */
public final class NativeAdListener extends b5.b_2 {
    @Override
    public void c(b5.k_2 loadAdError) {
        Log.w("AdManager", "Native ad failed to load: " + loadAdError);
    }
}
