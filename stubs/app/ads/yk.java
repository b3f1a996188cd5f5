package app.ads;

import android.content.Context;

/** Plain stand-in for the Google Mobile Ads SDK: the internal request converter (a the one instance). */
public final class yk {
    public static final yk a = new yk();

    public co a(Context context, co request) {
        return request;
    }
}
