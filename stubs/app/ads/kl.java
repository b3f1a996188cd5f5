package app.ads;

import android.content.Context;

/** Plain stand-in for the Google Mobile Ads SDK: the internal creator of an app-open loader. */
public final class kl {
    public kl(ql factory, Context context, zk adSize, String adUnitId, by options, int format) {
    }

    public mm d(Context context, boolean remote) {
        return new mm();
    }
}
