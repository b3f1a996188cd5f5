// Ads SDK stand-in: its logger, writing to the Android log.
package logging;

import android.util.Log;

public final class Logger {
    public static final String TAG = "Ads";

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
