package j5;

import android.util.Log;

/** Plain stand-in for the Google Mobile Ads SDK: its logging helper under its R8 name. */
public final class v0_2 {
    private static final String TAG = "Ads";

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void l(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
