package app.ads;

import android.content.Context;

/** Plain stand-in for the Google Mobile Ads SDK: the internal creator of a native loader builder. */
public final class nl {
    public nl(ql factory, Context context, String adUnitId, by options) {
    }

    public im d(Context context, boolean remote) {
        return new im();
    }
}
