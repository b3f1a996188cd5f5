package b5;

import android.content.Context;

import app.ads.ko;
import app.ads.yk;

/** Plain stand-in for the Google Mobile Ads SDK: AdLoader under its R8 name (a request converter, b context, c loader). */
public class d_2 {
    public final yk a;
    public final Context b;
    public final ko c;

    public d_2(Context context, ko loader, yk converter) {
        this.a = converter;
        this.b = context;
        this.c = loader;
    }
}
