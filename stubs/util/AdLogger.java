// Plain stand-in for the Google Mobile Ads SDK internals: its logger, on android.util.Log.
package util;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void error(String message) {
        Log.e("Ads", message);
    }
}
