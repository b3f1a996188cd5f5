package com.google.android.gms.ads;

/** Plain stand-in for the Google Mobile Ads SDK: a load failure. */
public class LoadAdError extends b5.k_2 {
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Test-only: while set, every load of the stand-in reports a no-fill failure. */
    public static boolean failLoads;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
